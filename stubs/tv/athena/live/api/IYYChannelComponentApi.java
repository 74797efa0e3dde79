/*
 * Stand-in for the live SDK's channel component of the room.
 */
package tv.athena.live.api;

public interface IYYChannelComponentApi {
}
