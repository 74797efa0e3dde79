package tv.athena.live.api.entity;

/**
 * Stand-in for the live SDK's number of a channel that a stream is forwarded to.
 */
public class ChannelNum {
}
