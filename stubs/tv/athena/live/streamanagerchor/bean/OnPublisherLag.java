package tv.athena.live.streamanagerchor.bean;

/**
 * Stand-in for the live SDK's publish lag report.
 */
public class OnPublisherLag {
}
