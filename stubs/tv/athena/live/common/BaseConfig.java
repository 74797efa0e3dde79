/*
 * Stand-in for the live SDK's base of the module configurations.
 */
package tv.athena.live.common;

public abstract class BaseConfig {
}
