/*
 * Stand-in for the live SDK's link-mic start-live parameters.
 */
package tv.athena.live.api.entity;

public class LinkMicParam extends AbsLiveParam {
}
