package tv.athena.live.streamanagerchor.bean;

/**
 * Stand-in for the live SDK's local video statistics.
 */
public class YLKLocalVideoStats {
}
