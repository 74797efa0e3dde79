/*
 * Stand-in for the live SDK's number of a channel that a stream is forwarded to.
 */
package tv.athena.live.api.entity;

public class ChannelNum {
}
