/*
 * Tests how StreamPublisherManager moves the audio and video publish states, tells registered
 * handlers and config listeners about changes, and forwards calls to the publisher of the live
 * component that TestHost.start() returns. Some tests work with StartLiveManager as well: a
 * quality switch there reaches the config listeners, and a program id from a startLive step is
 * used for server recording. Extra meta data is checked key by key after changing the quality,
 * encoder type, screen orientation and stream meta strings. The manager is a singleton, so tests
 * first stop any publishing left over from earlier tests, and the last test puts a full live api
 * back after using an empty one.
 */
package com.yy.mobile.startlive.api.manager;

import static org.junit.Assert.*;

import com.yy.mobile.sdkwrapper.flowmanagement.api.athroom.AthRoomManager;
import com.yy.mobile.startlive.TestHost;
import com.yy.mobile.startlive.api.anchor.DefaultPublisherEventHandler;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tv.athena.live.api.LiveCallback;
import tv.athena.live.api.entity.ChannelNum;
import tv.athena.live.api.entity.StartLiveParam;
import tv.athena.live.api.entity.StepResult;
import tv.athena.live.api.stream.LiveConfigChangeListener;
import tv.athena.live.api.stream.param.ForwardStreamParam;
import tv.athena.live.api.stream.param.PublishStreamParam;
import tv.athena.live.standin.LivePublisher;
import tv.athena.live.standin.LiveServer;
import tv.athena.live.standin.YYLiveComponent;
import tv.athena.live.streamanagerchor.Publisher;
import tv.athena.live.streamanagerchor.bean.LiveConfig;
import tv.athena.live.streamanagerchor.bean.VideoEncoderType;

@RunWith(RobolectricTestRunner.class)
public class StreamPublisherManagerTest {

    /**
     * Shared singleton. Audio group mode and the publish states carry over between tests, which is
     * why the tests reset them first.
     */
    private final StreamPublisherManager manager = StreamPublisherManager.getInstance();

    private static LivePublisher publisher(YYLiveComponent liveApi) {
        return (LivePublisher) liveApi.getPublisherApi();
    }

    @Test
    public void publishCallsMoveTheStatesAndReachTheHandlers() {
        LivePublisher publisher = publisher(TestHost.start());
        // Stops anything an earlier test left running, so the states below start from Idle and the
        // handler only sees this test's events.
        manager.stopAudioGroupPublish();
        manager.stopVideoPublish();
        manager.leaveMediaChannel();
        List<String> seen = new ArrayList<>();
        DefaultPublisherEventHandler handler = new DefaultPublisherEventHandler() {
            @Override
            public void onStartPublish(int data) {
                seen.add("start" + data);
            }

            @Override
            public void onStopPublish(int reason) {
                seen.add("stop" + reason);
            }
        };
        manager.addPublisherEventHandler(handler);

        // Starting video returns 0 but leaves the state Pending. Only joining the media channel
        // moves it to Publishing.
        assertEquals(0, manager.startVideoPublish(new PublishStreamParam()));
        assertEquals(Publisher.VideoState.Pending, manager.getVideoState());
        manager.joinMediaChannel(42L, "100", "200");
        // The publisher receives the three channel values joined with "/".
        assertEquals("42/100/200", publisher.mediaChannel);
        assertEquals(Publisher.VideoState.Publishing, manager.getVideoState());
        assertEquals(0, manager.startAudioPublish(true));
        assertEquals(Publisher.AudioState.Publishing, manager.getAudioState());
        assertFalse(manager.isAudioGroupPublishMode());
        manager.stopAudioPublish();
        assertEquals(Publisher.AudioState.Idle, manager.getAudioState());
        // Group publish sets audio to Publishing like a plain audio start, but also switches on
        // group mode, which plain audio does not.
        assertEquals(0, manager.startAudioGroupPublish());
        assertTrue(manager.isAudioGroupPublishMode());
        assertEquals(Publisher.AudioState.Publishing, manager.getAudioState());
        manager.stopAudioGroupPublish();
        assertFalse(manager.isAudioGroupPublishMode());
        // Fast access is switched on first so that the video stop can be seen turning it off.
        AthRoomManager.INSTANCE.getVideoApi().enableFastAccess(true);
        manager.stopVideoPublish();
        assertFalse(AthRoomManager.INSTANCE.getVideoApi().isFastAccessEnabled());
        assertEquals(Publisher.VideoState.Idle, manager.getVideoState());
        manager.leaveMediaChannel();
        assertNull(publisher.mediaChannel);

        manager.removePublisherEventHandler(handler);
        manager.startAudioPublish(false);
        manager.stopAudioPublish();
        // Video starts and stops reach the handler as 1, and each audio start and stop, plain or
        // group, as 0. The two calls made after removing the handler add nothing.
        assertEquals(Arrays.asList("start1", "start0", "stop0", "start0", "stop0", "stop1"), seen);
    }

    @Test
    public void forwardingConfigListenersAndEncoderType() {
        YYLiveComponent liveApi = TestHost.start();
        LivePublisher publisher = publisher(liveApi);
        ChannelNum first = new ChannelNum();
        ChannelNum second = new ChannelNum();
        ForwardStreamParam forward = new ForwardStreamParam();
        forward.channelNums.addAll(Arrays.asList(first, second));
        // Starting forwarding returns 0 and hands both channels to the publisher in order.
        // Stopping one channel removes only that channel, and the stop-all call empties the list.
        assertEquals(0, manager.startForwardChannels(forward));
        assertEquals(Arrays.asList(first, second), publisher.forwardChannels);
        manager.stopForwardChannels(Collections.singletonList(first));
        assertEquals(Collections.singletonList(second), publisher.forwardChannels);
        manager.stopAllForwardChannels();
        assertTrue(publisher.forwardChannels.isEmpty());

        List<LiveConfig> changes = new ArrayList<>();
        LiveConfigChangeListener listener = changes::add;
        manager.addLiveConfigChangeListener(listener);
        // Only this switch happens while the listener is registered, so exactly one config is
        // recorded. It equals the current config read after the second switch.
        StartLiveManager.getInstance().switchQuality(2);
        manager.removeLiveConfigChangeListener(listener);
        StartLiveManager.getInstance().switchQuality(3);
        assertEquals(Collections.singletonList(manager.getCurrentLiveConfig()), changes);
        assertEquals(3, manager.getCurrentQuality());

        // The encoder type is read from the component's current config on each call, so changing
        // the config directly shows up at once.
        liveApi.getCurrentLiveConfig().encoderType = VideoEncoderType.HARD_ENCODER_H265;
        assertEquals(VideoEncoderType.HARD_ENCODER_H265, manager.getVideoEncoderType());
        liveApi.getCurrentLiveConfig().encoderType = VideoEncoderType.HARD_ENCODER_H264;
        assertEquals(VideoEncoderType.HARD_ENCODER_H264, manager.getVideoEncoderType());
    }

    /**
     * Returns the meta values in the order of the keys given, with null for a key the publisher
     * has no value for.
     */
    private static List<Integer> meta(YYLiveComponent liveApi, int... keys) {
        List<Integer> values = new ArrayList<>();
        for (int key : keys) {
            values.add(publisher(liveApi).extraMetaData.get((short) key));
        }
        return values;
    }

    @Test
    public void extraMetaDataFollowsQualityEncoderOrientationAndStreamMeta() {
        YYLiveComponent liveApi = TestHost.start();
        MobileLiveInfo info = CoreFactory.getCore(IMobileLiveCore.class).getCurrentMobileLiveInfo();
        info.verticalStreamMeta = null;
        info.horizontalStreamMeta = "21";
        liveApi.getCurrentLiveConfig().encoderType = VideoEncoderType.HARD_ENCODER_H265;
        liveApi.switchQuality(2);
        // With quality 2, H265, no vertical meta, horizontal "21" and the default orientation, key
        // 80 gets the quality 2, key 81 the given 9, and 46 and 105 get 1.
        manager.setExtraMetaData(Collections.singletonMap((short) 81, 9));
        // keys 80, 81, 46, 105, 102, 103, 104
        assertEquals(Arrays.asList(2, 9, 1, 1, 1, 1, 0), meta(liveApi, 80, 81, 46, 105, 102, 103, 104));

        liveApi.getCurrentLiveConfig().encoderType = VideoEncoderType.HARD_ENCODER_H264;
        liveApi.switchQuality(1);
        info.verticalStreamMeta = "123";
        // An empty map leaves 81 at 0 instead of keeping the earlier 9, so each call rebuilds the
        // meta. In portrait, vertical "123" puts 1, 2 and 3 under keys 102, 103 and 104.
        manager.setExtraMetaData(Collections.emptyMap());
        assertEquals(Arrays.asList(1, 0, 0, 0, 1, 2, 3), meta(liveApi, 80, 81, 46, 105, 102, 103, 104));

        liveApi.switchQuality(4);
        // Switches the device to landscape, where the horizontal meta "21" decides keys 102 to 104
        // and key 105 is no longer set after quality 4.
        RuntimeEnvironment.setQualifiers("+land");
        manager.setExtraMetaData(Collections.emptyMap());
        assertEquals(Arrays.asList(null, 0, 2, 1), meta(liveApi, 105, 102, 103, 104));
        // An empty horizontal meta changes keys 102 to 104 to 0, 0, 1.
        info.horizontalStreamMeta = "";
        manager.setExtraMetaData(Collections.emptyMap());
        assertEquals(Arrays.asList(0, 0, 1), meta(liveApi, 102, 103, 104));
    }

    @Test
    public void videoServerRecordFallsBackToTheProgramIdThenEmpty() {
        LivePublisher publisher = publisher(TestHost.start());
        // An id given to the call is used as it is, together with channel 9.
        manager.startVideoServerRecord(9L, "given");
        assertEquals("given", publisher.recordProgramId);
        assertEquals(9L, publisher.recordChannelId);

        StartLiveManager.getInstance().startLive(new StartLiveParam());
        LiveCallback server = (LiveCallback) LiveServer.last("startLive").callback;
        StepResult.YySpecialParam special = new StepResult.YySpecialParam();
        special.pid = "pid-record";
        server.onStepResult(new StepResult(0, special));
        // A null id falls back to the program id "pid-record" taken from the startLive step above.
        manager.startVideoServerRecord(10L, null);
        assertEquals("pid-record", publisher.recordProgramId);

        // After a step whose special param has a null pid, a null id gives "" rather than null.
        special.pid = null;
        server.onStepResult(new StepResult(0, special));
        manager.startVideoServerRecord(11L, null);
        assertEquals("", publisher.recordProgramId);
        manager.stopVideoServerRecord();
        assertNull(publisher.recordProgramId);
    }

    @Test
    public void publishingWithoutThePublishApisGivesMinusOne() {
        // With a live api that has no publish apis, each of the four start calls returns -1 and
        // group mode stays off.
        manager.onLiveApiCreate(TestHost.emptyLiveApi());
        assertFalse(manager.isAudioGroupPublishMode());
        assertArrayEquals(new int[]{-1, -1, -1, -1}, new int[]{manager.startAudioGroupPublish(),
                manager.startAudioPublish(true), manager.startVideoPublish(new PublishStreamParam()),
                manager.startForwardChannels(new ForwardStreamParam())});
        // Puts a full live api back, so the singleton is not left on the empty one for later
        // tests.
        manager.onLiveApiCreate(TestHost.start());
    }
}
