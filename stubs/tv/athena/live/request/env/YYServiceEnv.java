package tv.athena.live.request.env;

/**
 * Stand-in for the live SDK's service environments.
 */
public enum YYServiceEnv implements ServiceEnv {
    PRODUCT, TEST
}
