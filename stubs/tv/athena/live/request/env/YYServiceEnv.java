/*
 * Stand-in for the live SDK's service environments.
 */
package tv.athena.live.request.env;

public enum YYServiceEnv implements ServiceEnv {
    PRODUCT, TEST
}
