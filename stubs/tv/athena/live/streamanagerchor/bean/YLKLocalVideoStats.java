/*
 * Stand-in for the live SDK's local video statistics.
 */
package tv.athena.live.streamanagerchor.bean;

public class YLKLocalVideoStats {
}
