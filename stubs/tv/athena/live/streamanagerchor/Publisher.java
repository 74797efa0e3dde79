/*
 * Stand-in for the live SDK's publisher states.
 */
package tv.athena.live.streamanagerchor;

public class Publisher {

    public enum AudioState {
        Idle, Pending, Publishing
    }

    public enum VideoState {
        Idle, Pending, Publishing
    }
}
