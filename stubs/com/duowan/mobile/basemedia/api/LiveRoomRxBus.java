/*
 * Stand-in for the host app's live-room event bus, a bus of its own beside RxBus.getDefault().
 */
package com.duowan.mobile.basemedia.api;

import com.yy.mobile.RxBus;

public class LiveRoomRxBus extends RxBus {

    private static final LiveRoomRxBus INSTANCE = new LiveRoomRxBus();

    public static LiveRoomRxBus getInstance() {
        return INSTANCE;
    }
}
