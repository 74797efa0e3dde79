/*
 * Stand-in for the live SDK's publish lag report.
 */
package tv.athena.live.streamanagerchor.bean;

public class OnPublisherLag {
}
