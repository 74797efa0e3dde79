package tv.athena.live.api.entity;

/**
 * Stand-in for the live SDK's normal start-live parameters.
 */
public class StartLiveParam extends AbsLiveParam {
}
