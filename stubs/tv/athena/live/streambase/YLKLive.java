package tv.athena.live.streambase;

/**
 * Stand-in for the live SDK's live session types.
 */
public class YLKLive {

    public enum MediaMode {
        VIDEO_AUDIO
    }
}
