package tv.athena.live.thunderapi;

/**
 * Stand-in for the live SDK's audio effect parameters.
 */
public class AthThunderRtcConstant {

    public static class LimterParam {
    }

    public static class ReverbExParameter {
    }
}
