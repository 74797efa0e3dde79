/*
 * Sets up the anchor live SDK and the live room components once, keeps the room's uid in step with
 * login events, and hands the created IYYLiveComponentApi to registered listeners. The singleton's
 * constructor takes the room from AthRoomManager and subscribes to login events at once.
 * initAnchorSDK then applies module and environment configs and builds the components through
 * updateLiveRoomConfig. mLock guards the creation of mLiveApi so the components are built only
 * once. Each creation, and each requestLiveApiNotify call, delivers the API to every listener in
 * the set.
 */
package com.yy.mobile.startlive.api.anchor;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.sdkwrapper.flowmanagement.api.athroom.AthRoomManager;
import com.yy.mobile.sdkwrapper.login.event.LoginStateEventArgs;
import com.yy.mobile.sdkwrapper.login.event.LoginSuccessEventArgs;
import com.yy.mobile.startlive.api.FlowEnv;
import com.yy.mobile.startlive.api.manager.LinkMicRequestManager;
import com.yy.mobile.startlive.api.manager.StartLiveManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.BaseEnv;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import io.reactivex.disposables.CompositeDisposable;

import tv.athena.live.LivePlatformSdk;
import tv.athena.live.api.ComponentConfig;
import tv.athena.live.api.IAthLiveRoom;
import tv.athena.live.api.IBaseStartLiveComponentApi;
import tv.athena.live.api.ILinkMicComponentApi;
import tv.athena.live.api.IRoomInfoComponentApi;
import tv.athena.live.api.IYYChannelComponentApi;
import tv.athena.live.api.IYYLiveComponentApi;
import tv.athena.live.common.BaseConfig;
import tv.athena.live.config.AnchorKitConfig;
import tv.athena.live.config.ServiceConfig;
import tv.athena.live.player.vodplayer.VodPlayerPreference;
import tv.athena.live.request.env.YYServiceEnv;

public class StartLiveModuleManager implements EventCompat {

    private static final String TAG = "StartLiveModuleManager";
    public static final int YY_LIVE_BIZ_TYPE = 1;
    /**
     * Taken once in the constructor; every uid update and component load goes through it.
     */
    private IAthLiveRoom mLiveRoom;
    private IRoomInfoComponentApi mRoomInfoApi;
    private IYYLiveComponentApi mLiveApi;
    /**
     * Adding the same listener twice keeps one entry. The set is copy-on-write, so a listener can
     * be added while notification iterates it.
     */
    private Set<ILiveApiCreateListener> mLiveApiCreateListenerSet = new CopyOnWriteArraySet<>();
    private final Object mLock = new Object();
    /**
     * Holds the two login subscriptions; clear disposes them but leaves the container usable, so
     * onEventBind can subscribe again.
     */
    private final CompositeDisposable mEventBinder = new CompositeDisposable();

    private StartLiveModuleManager() {
        mLiveRoom = AthRoomManager.INSTANCE.getRoom();
        onEventBind();
    }

    public static StartLiveModuleManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final StartLiveModuleManager INSTANCE = new StartLiveModuleManager();
    }

    /**
     * The order matters: module and environment configs are applied before the room components
     * load, the request and start-live managers are created next, and the scene switch runs last.
     * Calling this again leaves the components as they were built, because updateLiveRoomConfig
     * does nothing once mLiveApi is set.
     */
    public void initAnchorSDK() {
        // Init SDK
        LivePlatformSdk.getInstance().updateModuleConfig(new BaseConfig[]{
                new AnchorKitConfig()
        });
        // Sets the service environment
        ServiceConfig serviceConfig = new ServiceConfig();
        // 适配到环境
        boolean isProductEnv = BaseEnv.instance().getSvcSetting() == BaseEnv.SvcSetting.Product;
        // Only debuggable builds follow the service setting; other builds always use PRODUCT,
        // while FlowEnv below still receives the setting itself.
        if (BasicConfig.getInstance().isDebuggable()) {
            MLog.info(TAG, "initAnchorSDK, debuggable, isProductEnv = " + isProductEnv);
            serviceConfig.setServiceEnv(isProductEnv ? YYServiceEnv.PRODUCT : YYServiceEnv.TEST);
        } else { // 正式版 env 一直是正式
            MLog.info(TAG, "initAnchorSDK, not debuggable, isProductEnv = true");
            serviceConfig.setServiceEnv(YYServiceEnv.PRODUCT);
        }
        LivePlatformSdk.getInstance().updateModuleConfig(new BaseConfig[]{serviceConfig});
        //1.导入LiveRoom模块（AthRoomManager）
        updateLiveRoomConfig();
        //2.预加载Request。
        LinkMicRequestManager.getInstance();
        //3.预加载开播能力模块；
        StartLiveManager.getInstance();
        //4.切换sceneId = 1002
        FlowEnv.switchEntertainmentSceneId(isProductEnv);

        // Falls back to 0 when the preference was never stored.
        int curLocalPush = CommonPref.instance().getInt("PREF_LOCAL_P2P_OPTION", 0);
        VodPlayerPreference.INSTANCE.setLocalP2pOption(curLocalPush);
    }

    /**
     * Calling this twice without onEventUnBind subscribes twice, so each login event is then
     * handled twice.
     */
    public void onEventBind() {
        mEventBinder.add(RxBus.getDefault().register(LoginSuccessEventArgs.class).subscribe(this::onLoginSuccess));
        mEventBinder.add(RxBus.getDefault().register(LoginStateEventArgs.class).subscribe(this::onLoginStateChanged));
    }

    public void onEventUnBind() {
        mEventBinder.clear();
    }

    public void updateLiveRoomConfig() {
        MLog.info(TAG, "createLiveRoom called");
        synchronized (mLock) {
            // Acts as the once-only guard: components load, the uid is set and the APIs are
            // fetched only while mLiveApi is null.
            if (mLiveApi == null) {
                ComponentConfig componentConfig = new ComponentConfig.Builder()
                        .addComponent(IYYChannelComponentApi.class)
                        .addComponent(IBaseStartLiveComponentApi.class)
                        .addComponent(ILinkMicComponentApi.class)
                        .addComponent(IRoomInfoComponentApi.class)
                        .addComponent(IYYLiveComponentApi.class)
                        .build();
                mLiveRoom.lazyLoadComponents(componentConfig);
                long uid = LoginUtil.getUid();
                MLog.info(TAG, "createLiveRoom uid = " + uid);
                // With no logged-in uid the room keeps its current uid, and the login handlers
                // update it later.
                if (uid > 0L) {
                    mLiveRoom.updateUid(uid);
                }
                mLiveApi = mLiveRoom.getLiveRoomComponentApi(IYYLiveComponentApi.class);
                mRoomInfoApi = mLiveRoom.getLiveRoomComponentApi(IRoomInfoComponentApi.class);
                MLog.info(TAG, "createLiveRoom called, mLiveRoom =" + mLiveRoom + ", mLiveApi = " + mLiveApi + ", mRoomInfoApi=" + mRoomInfoApi);
                // Runs while mLock is held; the lock is reentrant, and once mLiveApi is set
                // notifyLiveApiCreate goes straight to calling the listeners.
                notifyLiveApiCreate();
            }
        }
    }

    @BusEvent
    public void onLoginSuccess(LoginSuccessEventArgs eventArgs) {
        MLog.info(TAG, "onLoginSuccess updateUid called, uid = " + eventArgs.uid);
        // Takes the uid from the event without a check, unlike onLoginStateChanged, which reads it
        // from LoginUtil and skips values of 0 or less.
        mLiveRoom.updateUid(eventArgs.uid);
    }

    @BusEvent
    public void onLoginStateChanged(LoginStateEventArgs eventArgs) {
        if (eventArgs.mState == LoginStateType.Logined) {
            long uid = LoginUtil.getUid();
            MLog.info(TAG, "onLoginStateChanged updateUid called, uid = " + uid);
            if (uid > 0L) {
                mLiveRoom.updateUid(uid);
            }
        }
    }

    /**
     * Delivers the API again to all listeners, so a listener added after creation is reached, but
     * earlier listeners are called again too.
     */
    public void requestLiveApiNotify() {
        notifyLiveApiCreate();
    }

    /**
     * Adding a listener does not notify it; it hears only from the next creation or the next
     * requestLiveApiNotify call.
     */
    public void addLiveApiCreateListener(ILiveApiCreateListener listener) {
        mLiveApiCreateListenerSet.add(listener);
    }

    /**
     * When the API is missing this builds the components, and that build sends the notification;
     * otherwise the lock is released before listeners run, so a listener may call back into this
     * class.
     */
    private void notifyLiveApiCreate() {
        synchronized (mLock) {
            if (mLiveApi == null) {
                MLog.info(TAG, "notifyLiveApiCreate called, mLiveApi = null , so createLiveRoom");
                updateLiveRoomConfig();
                return;
            }
        }
        MLog.info(TAG, "notifyLiveApiCreate called, mLiveApi =" + mLiveApi);
        for (ILiveApiCreateListener listener : mLiveApiCreateListenerSet) {
            listener.onLiveApiCreate(mLiveApi);
        }
    }

}
