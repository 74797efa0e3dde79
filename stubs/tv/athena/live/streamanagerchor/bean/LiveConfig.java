/*
 * Stand-in for the live SDK's live configuration: the encoder it asks for.
 */
package tv.athena.live.streamanagerchor.bean;

public class LiveConfig {
    public VideoEncoderType encoderType = VideoEncoderType.HARD_ENCODER_H264;
}
