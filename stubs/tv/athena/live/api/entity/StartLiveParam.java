/*
 * Stand-in for the live SDK's normal start-live parameters.
 */
package tv.athena.live.api.entity;

public class StartLiveParam extends AbsLiveParam {
}
