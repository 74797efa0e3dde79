package tv.athena.live.api;

/**
 * Stand-in for the live SDK's channel component of the room.
 */
public interface IYYChannelComponentApi {
}
