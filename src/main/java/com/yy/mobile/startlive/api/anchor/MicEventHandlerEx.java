/*
 * Extends MicEventHandler with one extra callback that delivers a MicStateInfo.
 */
package com.yy.mobile.startlive.api.anchor;

import com.yy.mobile.startlive.api.entity.MicStateInfo;

import tv.athena.live.streamanagerchor.MicEventHandler;

public interface MicEventHandlerEx extends MicEventHandler {

    void onMicState(MicStateInfo micStateInfo);
}
