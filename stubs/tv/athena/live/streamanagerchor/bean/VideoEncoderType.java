/*
 * Stand-in for the live SDK's video encoder types.
 */
package tv.athena.live.streamanagerchor.bean;

public enum VideoEncoderType {
    HARD_ENCODER_H264, HARD_ENCODER_H265
}
