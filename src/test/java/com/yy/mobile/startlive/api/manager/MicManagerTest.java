package com.yy.mobile.startlive.api.manager;

import static org.junit.Assert.*;

import com.yy.mobile.sdkwrapper.flowmanagement.api.mic.SampleRate;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.AudienceVideoManagerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.common.RoleManager;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioCaptureVolumeEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.MicStateInfoEventArgs;
import com.yy.mobile.startlive.TestHost;
import com.yy.mobile.startlive.api.anchor.MicEventHandlerEx;
import com.yy.mobile.startlive.api.entity.MicStateInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.observers.TestObserver;
import tv.athena.live.api.stream.param.PublishStreamParam;
import tv.athena.live.standin.Microphone;
import tv.athena.live.streamanagerchor.Publisher;
import tv.athena.live.streamanagerchor.bean.AudioMicCaptureDataInfo;

@RunWith(RobolectricTestRunner.class)
public class MicManagerTest {

    private final MicManager mic = MicManager.getInstance();
    private final StreamPublisherManager publisher = StreamPublisherManager.getInstance();
    private Microphone device;

    @Before
    public void setUp() {
        // Stops any video or group audio publishing left by an earlier test and joins channel 1,
        // so each test begins from the same publisher state on the shared singletons.
        device = (Microphone) TestHost.start().getMicrophoneApi();
        publisher.stopVideoPublish();
        publisher.stopAudioGroupPublish();
        publisher.joinMediaChannel(1L, "10", "20");
    }

    @Test
    public void openMicOnlyWhileVideoRunsAndMicNeedsCapture() {
        // With video stopped, openMic leaves audio Idle. Once video starts, the same call moves
        // audio to Publishing.
        mic.openMic();
        assertEquals(Publisher.AudioState.Idle, publisher.getAudioState());
        publisher.startVideoPublish(new PublishStreamParam());
        mic.openMic();
        assertEquals(Publisher.AudioState.Publishing, publisher.getAudioState());

        // isMicOpened follows the microphone's local capture flag directly.
        device.enableLocalAudioCapture(false);
        assertFalse(mic.isMicOpened());
        device.enableLocalAudioCapture(true);
        assertTrue(mic.isMicOpened());
        mic.closeMic();
        assertEquals(Publisher.AudioState.Idle, publisher.getAudioState());
        assertFalse(mic.isMicOpened());
    }

    @Test
    public void micCallbacksReachHandlersThenTheBus() {
        List<Object> seen = new ArrayList<>();
        MicEventHandlerEx handler = new MicEventHandlerEx() {
            @Override
            public void onMicState(MicStateInfo micStateInfo) {
                seen.add("state" + micStateInfo.state);
            }

            @Override
            public void onAudioCaptureVolume(int totalVolume, int cpt, int micVolume) {
                seen.add("volume" + micVolume);
            }

            @Override
            public void onAudioMicCaptureDataInfo(AudioMicCaptureDataInfo info) {
                seen.add(info);
            }

            // The int overload is left empty, so only the MicStateInfo version adds to seen.
            @Override
            public void onMicState(int status) {
            }
        };
        // The handler is registered twice, yet the expected list has one entry per callback, so a
        // duplicate registration must not double the calls.
        mic.registerMicEventHandler(handler);
        mic.registerMicEventHandler(handler);
        TestObserver<MicStateInfoEventArgs> states = TestHost.events(MicStateInfoEventArgs.class);
        TestObserver<AudioCaptureVolumeEventArgs> volumes = TestHost.events(AudioCaptureVolumeEventArgs.class);
        // RATE_44100 reaches the microphone as 44100 with the PCM callback turned on. The lambda's
        // "pcm" entry is expected last in seen, after the handler's data entry.
        mic.enableAudioCapturePcmData(true, SampleRate.RATE_44100, data -> seen.add("pcm"));
        assertTrue(device.pcmDataCallback);
        assertEquals(44100, device.pcmSampleRate);

        device.enableLocalAudioCapture(true);
        // With capture on, queryMicState gives the handler state 1 and posts one
        // MicStateInfoEventArgs.
        mic.queryMicState();
        device.handler.onAudioCaptureVolume(90, 1, 55);
        AudioMicCaptureDataInfo data = new AudioMicCaptureDataInfo();
        device.handler.onAudioMicCaptureDataInfo(data);
        // After unregistering, the volume-56 callback still reaches the bus but not the handler.
        // So seen holds only volume55, while the bus shows both 55 and 56.
        mic.unRegisterMicEventHandler(handler);
        device.handler.onAudioCaptureVolume(90, 1, 56);

        assertEquals(Arrays.asList("state1", "volume55", data, "pcm"), seen);
        assertEquals(1, states.values().size());
        assertEquals(1, states.values().get(0).state);
        assertEquals(Arrays.asList(55, 56), Arrays.asList(volumes.values().get(0).volume, volumes.values().get(1).volume));
        states.dispose();
        volumes.dispose();
    }

    @Test
    public void micSettingsReachTheMicrophone() {
        // Turning volume display on sets a 200 interval on the microphone, and turning it off sets
        // 0.
        mic.enableCaptureVolumeDisplay(true);
        assertEquals(200, device.volumeInterval);
        mic.enableCaptureVolumeDisplay(false);
        assertEquals(0, device.volumeInterval);
        mic.enableDenoise(true);
        assertTrue(mic.isMicDenoise());
        mic.enableDenoise(false);
        assertFalse(mic.isMicDenoise());
        // Both volume setters return true and pass their value through unchanged: 80 for the mic
        // and 30 for the loudspeaker.
        assertTrue(mic.setMicVolume(80));
        assertEquals(80, device.micVolume);
        assertTrue(mic.setLoudSpeakerVolume(30));
        assertEquals(30, device.loudSpeakerVolume);
    }

    @Test
    public void templateIdChoosesGroupOrPlainAudioPublish() {
        // Templates 0, 33554528 and 33554514 each put the publisher into group mode. Stopping
        // leaves group mode and returns audio to Idle.
        for (String groupTemplate : new String[]{"0", "33554528", "33554514"}) {
            mic.setCurTemplateId(groupTemplate);
            mic.startPublishAudioToGroup();
            assertTrue(groupTemplate, publisher.isAudioGroupPublishMode());
            mic.stopPublishAudioToGroup();
            assertFalse(publisher.isAudioGroupPublishMode());
            assertEquals(Publisher.AudioState.Idle, publisher.getAudioState());
        }
        // Any other template, 12345 here, gives plain audio publishing instead. It also makes the
        // role anchor and turns video mixture off.
        mic.setCurTemplateId("12345");
        mic.startPublishAudioToGroup(true);
        assertFalse(publisher.isAudioGroupPublishMode());
        assertEquals(Publisher.AudioState.Publishing, publisher.getAudioState());
        assertTrue(RoleManager.getInstance().isAnchorRole());
        assertFalse(AudienceVideoManagerImpl.getInstance().videoNeedMixture);
        mic.stopPublishAudioToGroup();
        assertEquals(Publisher.AudioState.Idle, publisher.getAudioState());
    }

    @Test
    public void vaPublishingAndPendingExcludeGroupMode() {
        // With the channel left, starting audio publish counts as pending. Joining the channel
        // then turns pending into publishing.
        publisher.leaveMediaChannel();
        assertFalse(mic.isVAPublishing());
        assertFalse(mic.isVAPending());
        publisher.startAudioPublish(false);
        assertTrue(mic.isVAPending());
        assertFalse(mic.isVAPublishing());
        publisher.joinMediaChannel(1L, "10", "20");
        assertTrue(mic.isVAPublishing());
        assertFalse(mic.isVAPending());
        publisher.stopAudioPublish();
        // In group mode neither flag is set, whether or not the channel is joined.
        publisher.startAudioGroupPublish();
        assertFalse(mic.isVAPublishing());
        publisher.leaveMediaChannel();
        assertFalse(mic.isVAPending());
    }
}
