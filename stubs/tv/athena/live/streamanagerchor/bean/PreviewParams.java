/*
 * Stand-in for the live SDK's camera preview parameters.
 */
package tv.athena.live.streamanagerchor.bean;

public class PreviewParams {
}
