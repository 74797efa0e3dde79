/*
 * Stand-in for the live SDK's live session types.
 */
package tv.athena.live.streambase;

public class YLKLive {

    public enum MediaMode {
        VIDEO_AUDIO
    }
}
