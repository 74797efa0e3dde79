package tv.athena.live.thunderapi.callback;

/**
 * Stand-in for the live SDK's camera texture observer.
 */
public interface IAthGPUProcess {
}
