package tv.athena.live.api.entity;

/**
 * Stand-in for the live SDK's base of the start-live parameters.
 */
public abstract class AbsLiveParam {
}
