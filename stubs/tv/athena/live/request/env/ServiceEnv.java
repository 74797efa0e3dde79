/*
 * Stand-in for the live SDK's service environment.
 */
package tv.athena.live.request.env;

public interface ServiceEnv {
}
