package tv.athena.live.common;

/**
 * Stand-in for the live SDK's base of the module configurations.
 */
public abstract class BaseConfig {
}
