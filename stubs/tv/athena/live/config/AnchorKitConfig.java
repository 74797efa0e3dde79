package tv.athena.live.config;

import tv.athena.live.common.BaseConfig;

/**
 * Stand-in for the live SDK's anchor kit module configuration.
 */
public class AnchorKitConfig extends BaseConfig {
}
