/*
 * Switches the stream engine's app id and scene id through YLKEngine, and keeps the host app id
 * chosen at setup so that restoreSceneId can return to it. switchEntertainmentSceneId must run
 * first, because until then mHostAppId is 0 and a restore skips the app-id switch. Each switch
 * reads the engine's current values first. It calls setAppIds only when something would change,
 * and it reports success only when that call returns 0.
 */
package com.yy.mobile.startlive.api;

import com.yy.mobile.util.log.MLog;

import tv.athena.live.streambase.YLKEngine;

/**
 * <p> 入口配置类；
 *
 */
public class FlowEnv {

    private static final String TAG = "FlowEnv";

    public static final int SCENE_ID_ENTERTAINMENT = 1002;
    public static final int SCENE_ID_BASIC = 1070;
    public static final int SCENE_ID_UNDER_COVER = 1080;
    public static final int SCENE_ID_YY_PLAY = 1081;

    /**
     * Set only by switchEntertainmentSceneId and zero before that call.
     */
    private static int mHostAppId;
    /**
     * Each switch overwrites this with the app id the engine had before the call; the value is
     * only logged.
     */
    private static int mAppId;

    public static void switchEntertainmentSceneId(boolean isProductEnv) {
        MLog.info(TAG, "switchEntertainmentSceneId called， isProductEnv = " + isProductEnv);
        mHostAppId = isProductEnv ? 15013 : 22014;
        switchSceneId(SCENE_ID_ENTERTAINMENT);
        switchAppId(mHostAppId);
    }

    public static boolean switchSceneId(int sceneId) {
        mAppId = YLKEngine.getInstance().getCurAppId();
        int origSceneId = YLKEngine.getInstance().getSceneId();
        // Stays 1 when the switch is skipped, so a zero id or a scene that is already in place
        // returns false.
        int ret = 1;
        if (mAppId != 0 && sceneId != 0 && origSceneId != sceneId) {
            ret = YLKEngine.getInstance().setAppIds(mAppId, sceneId);
        }
        final boolean isOk = ret == 0;
        MLog.info(TAG, "switchSceneId: appId:%d, sceneId:%d, origSceneId:%d, success:%b", mAppId, sceneId, origSceneId, isOk);
        return isOk;
    }

    public static boolean switchAppId(int curAppId) {
        mAppId = YLKEngine.getInstance().getCurAppId();
        int origSceneId = YLKEngine.getInstance().getSceneId();
        int ret = 1;
        if (mAppId != 0 && curAppId != 0 && mAppId != curAppId) {
            // Keeps the engine's current scene id, so only the app id changes.
            ret = YLKEngine.getInstance().setAppIds(curAppId, origSceneId);
        }
        final boolean isOk = ret == 0;
        MLog.info(TAG, "switchAppId: lastAppId:%d, curAppId:%d, HostAppId:%d, originSceneId:%d, success:%b", mAppId, curAppId, mHostAppId, origSceneId, isOk);
        return isOk;
    }

    public static boolean restoreSceneId() {
        MLog.info(TAG, "restoreSceneId called, mHostAppId = " + mHostAppId);
        // Only the app-id result is returned; a failed or skipped scene switch is logged but not
        // reported.
        switchSceneId(SCENE_ID_ENTERTAINMENT);
        return switchAppId(mHostAppId);
    }

}
