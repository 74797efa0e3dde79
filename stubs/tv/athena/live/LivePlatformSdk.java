/*
 * Stand-in for the live SDK's entry: it keeps the latest configuration of each module.
 */
package tv.athena.live;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.athena.live.common.BaseConfig;

public class LivePlatformSdk {

    private static final LivePlatformSdk INSTANCE = new LivePlatformSdk();
    private final Map<Class<?>, BaseConfig> mConfigs = new ConcurrentHashMap<>();

    public static LivePlatformSdk getInstance() {
        return INSTANCE;
    }

    public void updateModuleConfig(BaseConfig[] configs) {
        for (BaseConfig config : configs) {
            mConfigs.put(config.getClass(), config);
        }
    }

    public <T extends BaseConfig> T getModuleConfig(Class<T> configClass) {
        return configClass.cast(mConfigs.get(configClass));
    }
}
