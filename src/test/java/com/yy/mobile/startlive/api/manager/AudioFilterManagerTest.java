package com.yy.mobile.startlive.api.manager;

import static org.junit.Assert.*;

import com.yy.mobile.startlive.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.athena.live.standin.AudioFilter;
import tv.athena.live.thunderapi.AthThunderRtcConstant;

@RunWith(RobolectricTestRunner.class)
public class AudioFilterManagerTest {

    @Test
    public void effectsReachTheFilterAndReturnItsResult() {
        // The filter comes from the component the manager was given at start-up, so its fields
        // show what the manager sent.
        AudioFilter filter = (AudioFilter) TestHost.start().getAudioFilterApi();
        AudioFilterManager manager = AudioFilterManager.getInstance();
        manager.enableAudioPreview(true);
        assertTrue(filter.audioPreview);
        manager.setVoiceChanger(3);
        assertEquals(3, filter.voiceChanger);
        assertEquals(0, manager.setEnableEqualizer(true));
        assertEquals(0, manager.setEnableLimiter(true));
        assertEquals(0, manager.setEnableReverb(true));
        assertTrue(filter.equalizer && filter.limiter && filter.reverb);
        // Nine gains go through as one array and are compared element by element.
        int[] gains = {-15, -10, -5, 0, 5, 10, 15, 0, 0};
        assertEquals(0, manager.setEqGains(gains));
        assertArrayEquals(gains, filter.eqGains);
        AthThunderRtcConstant.LimterParam limiterParam = new AthThunderRtcConstant.LimterParam();
        assertEquals(0, manager.setLimiterParam(limiterParam));
        assertSame(limiterParam, filter.limiterParam);
        AthThunderRtcConstant.ReverbExParameter reverbParam = new AthThunderRtcConstant.ReverbExParameter();
        assertEquals(0, manager.setReverbExParameter(reverbParam));
        assertSame(reverbParam, filter.reverbExParameter);
        manager.setSoundEffect(5);
        assertEquals(5, filter.soundEffect);
    }

    @Test
    public void effectsWithoutAFilterGiveMinusOne() {
        AudioFilterManager manager = AudioFilterManager.getInstance();
        // An all-null live API leaves the manager without a filter, so each of the six calls gives
        // -1.
        manager.onLiveApiCreate(TestHost.emptyLiveApi());
        assertArrayEquals(new int[]{-1, -1, -1, -1, -1, -1}, new int[]{manager.setEnableEqualizer(true),
                manager.setEnableLimiter(true), manager.setEnableReverb(true), manager.setEqGains(null),
                manager.setLimiterParam(null), manager.setReverbExParameter(null)});
        // Handing the started component back restores the shared singleton for later tests.
        manager.onLiveApiCreate(TestHost.start());
    }
}
