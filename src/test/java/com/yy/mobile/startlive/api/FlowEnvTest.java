/*
 * Checks FlowEnv's switching of the engine's app and scene ids. The entertainment switch sets app
 * id 15013 with the entertainment scene. Later switches return true and take effect, and
 * restoreSceneId goes back to the values that switch set. A zero current app id, an unchanged id
 * or a zero target blocks each switch, which then returns false and leaves the engine as it was.
 */
package com.yy.mobile.startlive.api;

import static org.junit.Assert.*;

import org.junit.Test;

import tv.athena.live.streambase.YLKEngine;

public class FlowEnvTest {

    private static void assertEngine(int appId, int sceneId) {
        assertEquals(appId, YLKEngine.getInstance().getCurAppId());
        assertEquals(sceneId, YLKEngine.getInstance().getSceneId());
    }

    @Test
    public void switchesSceneAndAppIdThenRestoresTheHostOnes() {
        YLKEngine.getInstance().setAppIds(7, FlowEnv.SCENE_ID_BASIC);
        FlowEnv.switchEntertainmentSceneId(true);
        assertEngine(15013, FlowEnv.SCENE_ID_ENTERTAINMENT);

        assertTrue(FlowEnv.switchSceneId(FlowEnv.SCENE_ID_YY_PLAY));
        assertTrue(FlowEnv.switchAppId(30001));
        assertEngine(30001, FlowEnv.SCENE_ID_YY_PLAY);

        assertTrue(FlowEnv.restoreSceneId());
        assertEngine(15013, FlowEnv.SCENE_ID_ENTERTAINMENT);
    }

    @Test
    public void noSwitchWithoutAnAppIdOrChange() {
        // With app id 0 no switch may happen, even to new values.
        YLKEngine.getInstance().setAppIds(0, FlowEnv.SCENE_ID_BASIC);
        assertFalse(FlowEnv.switchSceneId(FlowEnv.SCENE_ID_UNDER_COVER));
        assertFalse(FlowEnv.switchAppId(30001));
        assertEngine(0, FlowEnv.SCENE_ID_BASIC);

        YLKEngine.getInstance().setAppIds(7, FlowEnv.SCENE_ID_BASIC);
        assertFalse(FlowEnv.switchSceneId(FlowEnv.SCENE_ID_BASIC));
        assertFalse(FlowEnv.switchSceneId(0));
        assertFalse(FlowEnv.switchAppId(7));
        assertFalse(FlowEnv.switchAppId(0));
        assertEngine(7, FlowEnv.SCENE_ID_BASIC);
    }
}
