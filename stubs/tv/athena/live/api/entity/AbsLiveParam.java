/*
 * Stand-in for the live SDK's base of the start-live parameters.
 */
package tv.athena.live.api.entity;

public abstract class AbsLiveParam {
}
