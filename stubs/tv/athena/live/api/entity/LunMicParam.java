package tv.athena.live.api.entity;

/**
 * Stand-in for the live SDK's lun-mic start-live parameters.
 */
public class LunMicParam extends AbsLiveParam {
}
