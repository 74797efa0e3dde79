package tv.athena.live.streamanagerchor.bean;

/**
 * Stand-in for the live SDK's video encoder types.
 */
public enum VideoEncoderType {
    HARD_ENCODER_H264, HARD_ENCODER_H265
}
