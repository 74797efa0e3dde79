/*
 * Stand-in for the live SDK's camera texture observer.
 */
package tv.athena.live.thunderapi.callback;

public interface IAthGPUProcess {
}
