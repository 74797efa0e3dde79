package tv.athena.live.api.stream.param;

/**
 * Stand-in for the live SDK's video publish parameters.
 */
public class PublishStreamParam {
}
