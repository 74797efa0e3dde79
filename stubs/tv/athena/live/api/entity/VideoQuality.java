/*
 * Stand-in for the live SDK's video quality entry.
 */
package tv.athena.live.api.entity;

public class VideoQuality {
}
