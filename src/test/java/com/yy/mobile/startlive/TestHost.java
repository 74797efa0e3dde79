/*
 * Plays the host side that each Robolectric test needs before it touches the anchor SDK. It gives
 * the app context, fills in an engine app id when none is set, starts the anchor SDK and hands
 * back the room's live component. Other helpers build an all-null live API and subscribe a test
 * observer to one bus event type.
 */
package com.yy.mobile.startlive;

import com.yy.mobile.RxBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.sdkwrapper.flowmanagement.api.athroom.AthRoomManager;
import com.yy.mobile.startlive.api.FlowEnv;
import com.yy.mobile.startlive.api.anchor.StartLiveModuleManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import io.reactivex.observers.TestObserver;
import tv.athena.live.api.IYYLiveComponentApi;
import tv.athena.live.standin.AthLiveRoom;
import tv.athena.live.standin.YYLiveComponent;
import tv.athena.live.streambase.YLKEngine;

/**
 * Plays the host app for the tests: its context and engine app id, then the SDK start-up.
 */
public final class TestHost {

    private TestHost() {
    }

    public static YYLiveComponent start() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // App id 1 is set only when the engine has none, so an id set earlier is not overwritten
        // here.
        if (YLKEngine.getInstance().getCurAppId() == 0) {
            YLKEngine.getInstance().setAppIds(1, FlowEnv.SCENE_ID_BASIC);
        }
        StartLiveModuleManager.getInstance().initAnchorSDK();
        return (YYLiveComponent) room().getLiveRoomComponentApi(IYYLiveComponentApi.class);
    }

    /**
     * A live API with none of its parts: each of its getters gives null.
     */
    public static IYYLiveComponentApi emptyLiveApi() {
        return (IYYLiveComponentApi) Proxy.newProxyInstance(TestHost.class.getClassLoader(),
                new Class<?>[]{IYYLiveComponentApi.class}, (proxy, method, args) -> null);
    }

    public static AthLiveRoom room() {
        return (AthLiveRoom) AthRoomManager.INSTANCE.getRoom();
    }

    /**
     * Callers dispose the returned observer once they have read its values.
     */
    public static <T> TestObserver<T> events(Class<T> type) {
        return RxBus.getDefault().register(type).test();
    }
}
