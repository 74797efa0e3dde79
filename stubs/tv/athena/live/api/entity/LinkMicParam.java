package tv.athena.live.api.entity;

/**
 * Stand-in for the live SDK's link-mic start-live parameters.
 */
public class LinkMicParam extends AbsLiveParam {
}
