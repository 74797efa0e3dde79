package tv.athena.live.streamanagerchor.bean;

/**
 * Stand-in for the live SDK's camera preview parameters.
 */
public class PreviewParams {
}
