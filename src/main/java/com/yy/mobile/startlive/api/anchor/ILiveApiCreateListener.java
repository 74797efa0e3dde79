/*
 * Callback through which StartLiveModuleManager hands out the live component API once it exists.
 */
package com.yy.mobile.startlive.api.anchor;

import org.jetbrains.annotations.NotNull;

import tv.athena.live.api.IYYLiveComponentApi;

public interface ILiveApiCreateListener {

    /**
     * 当LiveApi创建完成之后的回调
     */
    void onLiveApiCreate(@NotNull IYYLiveComponentApi liveApi);

}
