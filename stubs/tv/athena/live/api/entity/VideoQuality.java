package tv.athena.live.api.entity;

/**
 * Stand-in for the live SDK's video quality entry.
 */
public class VideoQuality {
}
