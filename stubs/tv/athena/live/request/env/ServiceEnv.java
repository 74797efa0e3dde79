package tv.athena.live.request.env;

/**
 * Stand-in for the live SDK's service environment.
 */
public interface ServiceEnv {
}
