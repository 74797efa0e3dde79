/*
 * Stand-in for the live SDK's anchor kit module configuration.
 */
package tv.athena.live.config;

import tv.athena.live.common.BaseConfig;

public class AnchorKitConfig extends BaseConfig {
}
