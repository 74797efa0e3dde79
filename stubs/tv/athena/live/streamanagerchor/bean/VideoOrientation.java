package tv.athena.live.streamanagerchor.bean;

/**
 * Stand-in for the live SDK's camera facings.
 */
public enum VideoOrientation {
    FRONT, BACK, UNKNOWN
}
