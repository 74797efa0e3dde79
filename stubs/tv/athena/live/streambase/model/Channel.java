package tv.athena.live.streambase.model;

/**
 * Stand-in for the live SDK's channel a request is sent in.
 */
public class Channel {
}
