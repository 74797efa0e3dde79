/*
 * Base class for managers that receive the live component API. Its constructor registers the
 * instance as a create listener and then calls requestLiveApiNotify. Subclasses override
 * onLiveApiCreate, call super for the log line, and store the sub-API they wrap.
 */
package com.yy.mobile.startlive.api.manager;

import com.yy.mobile.startlive.api.anchor.ILiveApiCreateListener;
import com.yy.mobile.startlive.api.anchor.StartLiveModuleManager;
import com.yy.mobile.util.log.MLog;

import org.jetbrains.annotations.NotNull;

import tv.athena.live.api.IYYLiveComponentApi;

abstract class AbsLiveApiManager implements ILiveApiCreateListener {

    private static final String TAG = "AbsLiveApiManager";

    protected AbsLiveApiManager() {
        // Registering comes before requestLiveApiNotify, so the listener is already in place when
        // the request is made.
        StartLiveModuleManager.getInstance().addLiveApiCreateListener(this);
        StartLiveModuleManager.getInstance().requestLiveApiNotify();
    }

    @Override
    public void onLiveApiCreate(@NotNull IYYLiveComponentApi liveApi) {
        MLog.info(TAG, "onLiveApiCreate called, class = " + this.getClass().getSimpleName() + ", liveApi = " + liveApi);
    }
}
