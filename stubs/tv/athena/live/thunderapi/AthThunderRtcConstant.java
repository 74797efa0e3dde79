/*
 * Stand-in for the live SDK's audio effect parameters.
 */
package tv.athena.live.thunderapi;

public class AthThunderRtcConstant {

    public static class LimterParam {
    }

    public static class ReverbExParameter {
    }
}
