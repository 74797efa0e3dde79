/*
 * Checks what initAnchorSDK sets up from the host settings: the service environment, the engine's
 * app and scene ids, and the stored P2P option. It also checks that each manager is handed the
 * room's live component. Bus login events must update the room uid only while the module's event
 * binding is active. A live-API listener added after start-up must be called only on request.
 */
package com.yy.mobile.startlive.api.anchor;

import static org.junit.Assert.*;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.sdkwrapper.login.event.LoginStateEventArgs;
import com.yy.mobile.sdkwrapper.login.event.LoginSuccessEventArgs;
import com.yy.mobile.startlive.TestHost;
import com.yy.mobile.startlive.api.manager.AudioFilterManager;
import com.yy.mobile.startlive.api.manager.CameraManager;
import com.yy.mobile.startlive.api.manager.MicManager;
import com.yy.mobile.startlive.api.manager.StartLiveManager;
import com.yy.mobile.startlive.api.manager.StreamPublisherManager;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.BaseEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import tv.athena.live.LivePlatformSdk;
import tv.athena.live.api.IYYLiveComponentApi;
import tv.athena.live.config.ServiceConfig;
import tv.athena.live.player.vodplayer.VodPlayerPreference;
import tv.athena.live.request.env.YYServiceEnv;
import tv.athena.live.standin.AudioFilter;
import tv.athena.live.standin.YYLiveComponent;
import tv.athena.live.streambase.YLKEngine;

@RunWith(RobolectricTestRunner.class)
public class StartLiveModuleManagerTest {

    /**
     * Debuggable and the service setting are set before TestHost.start, because the SDK start
     * picks the service environment and app id from them.
     */
    private static void startWith(boolean debuggable, BaseEnv.SvcSetting setting) {
        BasicConfig.getInstance().setDebuggable(debuggable);
        BaseEnv.instance().setSvcSetting(setting);
        TestHost.start();
    }

    private static Object serviceEnv() {
        return LivePlatformSdk.getInstance().getModuleConfig(ServiceConfig.class).getServiceEnv();
    }

    @Test
    public void initAnchorSdkInTestEnvHandsEveryManagerTheLiveApi() {
        // The P2P option is stored before start so the test can see it copied into the VOD player
        // preference.
        CommonPref.instance().putInt("PREF_LOCAL_P2P_OPTION", 3);
        startWith(true, BaseEnv.SvcSetting.Test);

        assertEquals(YYServiceEnv.TEST, serviceEnv());
        // The start replaces any earlier app id with 22014 and scene 1002 under the Test setting.
        assertEquals(22014, YLKEngine.getInstance().getCurAppId());
        assertEquals(1002, YLKEngine.getInstance().getSceneId());
        assertEquals(3, VodPlayerPreference.INSTANCE.getLocalP2pOption());
        YYLiveComponent liveApi = (YYLiveComponent) TestHost.room().getLiveRoomComponentApi(IYYLiveComponentApi.class);
        assertSame(liveApi.getQualities(), StartLiveManager.getInstance().getQualities());
        assertSame(liveApi.getCameraApi().videoView(), CameraManager.getInstance().videoView());
        assertSame(liveApi.getMicrophoneApi(), MicManager.getInstance().getMicrophoneApi());
        assertEquals(liveApi.getCurrentLiveConfig(), StreamPublisherManager.getInstance().getCurrentLiveConfig());
        AudioFilterManager.getInstance().setSoundEffect(7);
        assertEquals(7, ((AudioFilter) liveApi.getAudioFilterApi()).soundEffect);
    }

    @Test
    public void productSettingOrReleaseBuildUsesProduct() {
        startWith(true, BaseEnv.SvcSetting.Product);
        assertEquals(YYServiceEnv.PRODUCT, serviceEnv());
        assertEquals(15013, YLKEngine.getInstance().getCurAppId());

        // A second start in the same test runs initialization again with the new settings.
        startWith(false, BaseEnv.SvcSetting.Test);
        assertEquals(YYServiceEnv.PRODUCT, serviceEnv());
        // a release build keeps the product service but the engine still follows the setting
        assertEquals(22014, YLKEngine.getInstance().getCurAppId());
    }

    @Test
    public void loginEventsUpdateTheRoomUid() {
        TestHost.start();
        // A login success carries its uid, 1001, straight into the room.
        RxBus.getDefault().post(new LoginSuccessEventArgs(1001L));
        assertEquals(1001L, TestHost.room().getUid());

        // The uid changes only in LoginUtil, with no event, so the room keeps 1001 until a Logined
        // state arrives. A NotLogin state leaves it alone.
        LoginUtil.setUid(2002L);
        RxBus.getDefault().post(new LoginStateEventArgs(LoginStateType.NotLogin));
        assertEquals(1001L, TestHost.room().getUid());
        // Logined reads the current LoginUtil uid, 2002, into the room.
        RxBus.getDefault().post(new LoginStateEventArgs(LoginStateType.Logined));
        assertEquals(2002L, TestHost.room().getUid());

        // A zero uid under Logined leaves the previous 2002 in place.
        LoginUtil.setUid(0L);
        RxBus.getDefault().post(new LoginStateEventArgs(LoginStateType.Logined));
        assertEquals(2002L, TestHost.room().getUid());

        // After unbinding, a login success is ignored. The finally block binds again so later
        // tests on the singleton still get login events.
        StartLiveModuleManager.getInstance().onEventUnBind();
        try {
            RxBus.getDefault().post(new LoginSuccessEventArgs(3003L));
            assertEquals(2002L, TestHost.room().getUid());
        } finally {
            StartLiveModuleManager.getInstance().onEventBind();
        }
    }

    @Test
    public void lateListenerIsNotifiedOnRequest() {
        TestHost.start();
        List<IYYLiveComponentApi> received = new ArrayList<>();
        StartLiveModuleManager.getInstance().addLiveApiCreateListener(received::add);
        assertEquals(0, received.size());

        // A listener added after start-up is not called at once. requestLiveApiNotify then calls
        // it once with the room's live component.
        StartLiveModuleManager.getInstance().requestLiveApiNotify();
        assertEquals(1, received.size());
        assertNotNull(received.get(0));
        assertSame(TestHost.room().getLiveRoomComponentApi(IYYLiveComponentApi.class), received.get(0));
    }
}
