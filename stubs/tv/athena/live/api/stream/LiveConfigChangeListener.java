/*
 * Stand-in for the live SDK's listener of live configuration changes.
 */
package tv.athena.live.api.stream;

import tv.athena.live.streamanagerchor.bean.LiveConfig;

public interface LiveConfigChangeListener {

    void onLiveConfigChange(LiveConfig liveConfig);
}
