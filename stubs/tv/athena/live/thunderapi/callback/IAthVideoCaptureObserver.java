package tv.athena.live.thunderapi.callback;

/**
 * Stand-in for the live SDK's camera frame observer.
 */
public interface IAthVideoCaptureObserver {
}
