/*
 * Stand-in for the host's live signal protocol; it only notes the bus its event handler posts to.
 */
package com.yy.mobile.sdkwrapper.yylive;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.yy.mobile.util.log.MLog;

public interface LiveProtocol {

    void initEventHandler(LiveRoomRxBus bus);

    class Factory {
        private static final LiveProtocol INSTANCE = bus -> MLog.info("LiveProtocol", "initEventHandler, bus = " + bus);

        public static LiveProtocol get() {
            return INSTANCE;
        }
    }
}
