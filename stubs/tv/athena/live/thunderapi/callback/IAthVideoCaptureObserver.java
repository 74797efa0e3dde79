/*
 * Stand-in for the live SDK's camera frame observer.
 */
package tv.athena.live.thunderapi.callback;

public interface IAthVideoCaptureObserver {
}
