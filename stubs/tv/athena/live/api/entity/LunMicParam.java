/*
 * Stand-in for the live SDK's lun-mic start-live parameters.
 */
package tv.athena.live.api.entity;

public class LunMicParam extends AbsLiveParam {
}
