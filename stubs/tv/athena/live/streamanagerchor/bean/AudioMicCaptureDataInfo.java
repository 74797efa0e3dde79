package tv.athena.live.streamanagerchor.bean;

/**
 * Stand-in for the live SDK's microphone capture data.
 */
public class AudioMicCaptureDataInfo {
}
