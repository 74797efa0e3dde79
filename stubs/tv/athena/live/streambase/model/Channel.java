/*
 * Stand-in for the live SDK's channel a request is sent in.
 */
package tv.athena.live.streambase.model;

public class Channel {
}
