/*
 * Stand-in for the live SDK's video publish parameters.
 */
package tv.athena.live.api.stream.param;

public class PublishStreamParam {
}
