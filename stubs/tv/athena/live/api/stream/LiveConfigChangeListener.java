package tv.athena.live.api.stream;

import tv.athena.live.streamanagerchor.bean.LiveConfig;

/**
 * Stand-in for the live SDK's listener of live configuration changes.
 */
public interface LiveConfigChangeListener {

    void onLiveConfigChange(LiveConfig liveConfig);
}
