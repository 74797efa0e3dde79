/*
 * Tests YCloudMicManagerImpl as a bridge that sends microphone calls to the shared
 * StreamPublisherManager and to the Microphone of the live component. It also records speech
 * messages. A recording begins with startRecordSpeechMsg, collects each encoded frame the
 * microphone delivers, and on stop writes a header followed by the frames, then reports the total
 * time to the SpeechMsgRecorderNotify. setUp starts the host again before each test so that every
 * test gets its own microphone.
 */
package com.yy.mobile.startlive.bridge;

import static org.junit.Assert.*;

import com.yy.mobile.sdkwrapper.yylive.media.MediaVideoProtocol;
import com.yy.mobile.sdkwrapper.yylive.media.event.MicStateInfoEventArgs;
import com.yy.mobile.startlive.TestHost;
import com.yy.mobile.startlive.api.manager.MicManager;
import com.yy.mobile.startlive.api.manager.StreamPublisherManager;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.media.yyproto.FileRecorder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.observers.TestObserver;
import tv.athena.live.api.stream.param.PublishStreamParam;
import tv.athena.live.standin.Microphone;
import tv.athena.live.streamanagerchor.Publisher;

@RunWith(RobolectricTestRunner.class)
public class YCloudMicManagerImplTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * A new bridge for each test, while the publisher manager stays one shared singleton.
     */
    private final YCloudMicManagerImpl bridge = new YCloudMicManagerImpl();
    private final StreamPublisherManager publisher = StreamPublisherManager.getInstance();
    /**
     * Keeps the notify callbacks in the order they arrive, so the tests can check both which
     * callbacks came and how many.
     */
    private final List<String> notified = new ArrayList<>();
    private final FileRecorder.SpeechMsgRecorderNotify notify = new FileRecorder.SpeechMsgRecorderNotify() {
        @Override
        public void onStopRecordData(int totalTime, int maxTime) {
            notified.add("stop " + totalTime + " " + maxTime);
        }

        @Override
        public void onAudioRecordError() {
            notified.add("error");
        }
    };
    private Microphone device;

    @Before
    public void setUp() {
        device = (Microphone) TestHost.start().getMicrophoneApi();
    }

    @Test
    public void micCallsReachMicManager() {
        // Clears group mode left from other tests, then joins a channel and starts video so that
        // opening the mic takes place while video is publishing.
        publisher.stopAudioGroupPublish();
        publisher.joinMediaChannel(1L, "10", "20");
        publisher.startVideoPublish(new PublishStreamParam());
        bridge.openMic();
        assertTrue(bridge.isVAPublishing());
        assertFalse(bridge.isVAPending());
        bridge.closeMic();
        assertEquals(Publisher.AudioState.Idle, publisher.getAudioState());
        bridge.enableCaptureVolumeDisplay(true);
        // Turning on the volume display sets the microphone's volume interval to 200.
        assertEquals(200, device.volumeInterval);
        TestObserver<MicStateInfoEventArgs> states = TestHost.events(MicStateInfoEventArgs.class);
        // The observer is subscribed before the query, and exactly one state event arrives, posted
        // on the host bus.
        bridge.queryMicState();
        states.assertValueCount(1).dispose();

        MicManager.getInstance().setCurTemplateId("0");
        bridge.startPublishAudioToGroup();
        assertTrue(publisher.isAudioGroupPublishMode());
        bridge.stopPublishAudioToGroup();
        assertFalse(publisher.isAudioGroupPublishMode());
        // Stops video so the next test starts with video Idle.
        publisher.stopVideoPublish();
    }

    @Test
    public void speechMessageIsWrittenAsHeaderThenFrames() throws Exception {
        File file = folder.newFile("speech.aac");
        bridge.startRecordSpeechMsg(file.getPath(), notify);
        bridge.setRecordSpeechMsgParameter(90, 1);
        // The values 90 and 1 become the microphone audio config {1, 0, 0}. The 90 comes back
        // later as the max time in the stop notification.
        assertArrayEquals(new int[]{1, 0, 0}, device.audioConfig);
        device.encodedFrame(new byte[]{1, 2}, 7);
        device.encodedFrame(new byte[]{3}, 7);
        device.encodedFrame(new byte[]{4, 5, 6}, 7);
        // Each of the three frames adds 20 to the time, so 60 can be read back from the path while
        // recording is still running.
        assertEquals(60L, bridge.getRecordedFileTime(file.getPath()));

        assertEquals(60L, bridge.stopRecordSpeechMsg());
        assertFalse(device.isAudioCaptureEnabled());
        // A frame delivered after stop is not written, and audio capture is already off by then.
        device.encodedFrame(new byte[]{9}, 7);
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // The header holds the final time of 60, so the file cannot be complete until recording
        // stops. The file is this header followed by the frame bytes in arrival order.
        expected.write(CoreFactory.getCore(MediaVideoProtocol.class).getCommonHeader(7, 60L, 0));
        expected.write(new byte[]{1, 2, 3, 4, 5, 6});
        assertArrayEquals(expected.toByteArray(), Files.readAllBytes(file.toPath()));
        assertEquals(Arrays.asList("stop 60 90"), notified);

        // A second stop returns -1, the recorded time for the path is back to 0, and no second
        // notification is sent.
        assertEquals(-1L, bridge.stopRecordSpeechMsg());
        assertEquals(0L, bridge.getRecordedFileTime(file.getPath()));
        assertEquals(1, notified.size());
    }

    @Test
    public void unwritableFileReportsARecordError() {
        String path = new File(folder.getRoot(), "missing/speech.aac").getPath();
        bridge.startRecordSpeechMsg(path, notify);
        device.encodedFrame(new byte[]{1}, 7);
        // One frame still counts 20 when the parent folder does not exist. The notify gets an
        // error instead of a stop callback.
        assertEquals(20L, bridge.stopRecordSpeechMsg());
        assertEquals(Arrays.asList("error"), notified);
    }
}
