/*
 * Stand-in for the live SDK's microphone capture data.
 */
package tv.athena.live.streamanagerchor.bean;

public class AudioMicCaptureDataInfo {
}
