/*
 * Stand-in for the live SDK's camera facings.
 */
package tv.athena.live.streamanagerchor.bean;

public enum VideoOrientation {
    FRONT, BACK, UNKNOWN
}
