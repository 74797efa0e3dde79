/*
 * Bridges the mic-manager interface to the MicManager singleton and records speech messages from
 * SDK-encoded audio frames. startRecordSpeechMsg obtains a consumer from
 * AudioByteBufferRecordHolder, turns on capture and encoding, and registers an observer that
 * pushes each encoded frame into that consumer. stopRecordSpeechMsg turns capture and encoding off
 * and removes the observer. It then computes a duration from the frame count, writes a header
 * frame carrying the codec and duration, and finishes the consumer, which fires the completion
 * callback. mAudioCodec links the two calls: the observer writes it and the stop call reads it.
 */
package com.yy.mobile.startlive.bridge;

import android.util.Log;

import com.yy.mobile.sdkwrapper.flowmanagement.api.mic.IYCloudMicManager;
import com.yy.mobile.sdkwrapper.yylive.media.AudioByteBufferRecordConsumer;
import com.yy.mobile.sdkwrapper.yylive.media.AudioByteBufferRecordHolder;
import com.yy.mobile.sdkwrapper.yylive.media.MediaVideoProtocol;
import com.yy.mobile.startlive.api.manager.MicManager;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.media.yyproto.FileRecorder;

import java.nio.ByteBuffer;

import tv.athena.live.thunderapi.callback.IAthAudioEncodedFrameObserver;

public class YCloudMicManagerImpl implements IYCloudMicManager {

    private static final String TAG = "YCloudMicManagerImpl";

    /**
     * Per-frame interval used to turn a frame count into a record time; for example, 150 frames
     * give 3000.
     */
    private static final int AUDIO_COLLECTION_INTERVAL = 20;

    /**
     * Codec type most recently reported by the frame observer; it stays 0 if no frame has arrived
     * before the header is written.
     */
    private int mAudioCodec;

    @Override
    public void openMic() {
        MicManager.getInstance().openMic();
    }

    @Override
    public void closeMic() {
        MicManager.getInstance().closeMic();
    }

    @Override
    public void queryMicState() {
        MicManager.getInstance().queryMicState();
    }

    @Override
    public void enableCaptureVolumeDisplay(boolean enable) {
        MicManager.getInstance().enableCaptureVolumeDisplay(enable);
    }

    @Override
    public void startPublishAudioToGroup() {
        // The no-argument form publishes with onlyAudioChannel set to false.
        startPublishAudioToGroup(false);
    }

    @Override
    public void startPublishAudioToGroup(boolean onlyAudioChannel) {
        MicManager.getInstance().startPublishAudioToGroup(onlyAudioChannel);
    }

    @Override
    public void stopPublishAudioToGroup() {
        MicManager.getInstance().stopPublishAudioToGroup();
    }

    @Override
    public boolean isVAPublishing() {
        return MicManager.getInstance().isVAPublishing();
    }

    @Override
    public boolean isVAPending() {
        return MicManager.getInstance().isVAPending();
    }

    @Override
    public void startRecordSpeechMsg(String filePath, FileRecorder.SpeechMsgRecorderNotify notify) {
        MLog.info(TAG, "startRecordSpeechMsg");
        AudioByteBufferRecordConsumer consumer = AudioByteBufferRecordHolder.INSTANCE.create();
        consumer.setSaveFileName(filePath);
        // The callback notifies only when the finished file matches the path requested here, so
        // reports about any other file are ignored. A finished recording reports its totals
        // narrowed to int; an unfinished one reports an error.
        consumer.setCallback((finish, totalTs, maxTs, fileName, message) -> {
            MLog.info(TAG, "startRecord.cb: finish=" + finish + "\nmsg=" + message + "\nsaveTo.file=" + filePath + "\nfinish.file=" + fileName);
            if (notify != null && filePath != null && filePath.equals(fileName))
                if (finish) {
                    notify.onStopRecordData((int) totalTs, (int) maxTs);
                } else {
                    notify.onAudioRecordError();
                }
        });
        // The four return codes are only logged; a failing step does not stop the others or the
        // recording setup.
        int ret1 = MicManager.getInstance().getMicrophoneApi().setAudioConfig(1, 0, 0);
        int ret2 = MicManager.getInstance().getMicrophoneApi().enableLocalAudioCapture(true);
        int ret3 = MicManager.getInstance().getMicrophoneApi().enableLocalAudioEncoder(true);
        int ret4 = MicManager.getInstance().getMicrophoneApi().registerAudioEncodedFrameObserver(new IAthAudioEncodedFrameObserver() {
            @Override
            public void onAudioEncodedFrame(ByteBuffer buffer, int length, int audioCodecType, int channelCount, long timestamp, int sampleRate) {
                // The codec is recorded on every frame so that the header written at stop time
                // uses the latest one.
                mAudioCodec = audioCodecType;
                consumer.pushFrame(buffer, length);
            }
        });
        MLog.info(TAG, "MicManager.startRecord ret=[%d, %d, %d, %d]", ret1, ret2, ret3, ret4);
    }

    @Override
    public long stopRecordSpeechMsg() {
        // Capture and encoding are turned off and the observer is removed before the frame count
        // is read, so no more frames are pushed into the consumer.
        MicManager.getInstance().getMicrophoneApi().enableLocalAudioCapture(false);
        MicManager.getInstance().getMicrophoneApi().enableLocalAudioEncoder(false);
        MicManager.getInstance().getMicrophoneApi().registerAudioEncodedFrameObserver(null);

        // Stays -1 when no consumer exists, that is, when no recording has been started.
        long recordTime = -1;
        AudioByteBufferRecordConsumer consumer = AudioByteBufferRecordHolder.INSTANCE.get();
        if (consumer != null) {
            recordTime = consumer.getTotalFrameCount() * AUDIO_COLLECTION_INTERVAL;
            // Errors thrown while building the header are caught and logged, so the consumer below
            // is still finished.
            try {
                MediaVideoProtocol protocol = CoreFactory.getCore(MediaVideoProtocol.class);
                byte[] header = protocol.getCommonHeader(mAudioCodec, recordTime, 0);
                consumer.setHeaderFrame(ByteBuffer.wrap(header), header.length);
                MLog.info(TAG, "addHeaderFrame, recordTime=" + recordTime + " header=" + new String(header));
            } catch (Error ex) {
                MLog.error(TAG, "startRecordSpeechMsg: addHeader error= " + Log.getStackTraceString(ex));
            }
            consumer.finish();
        }
        MLog.info(TAG, "stopRecordSpeechMsg, recordTime=" + recordTime);
        return recordTime;
    }

    @Override
    public void setRecordSpeechMsgParameter(int maxTime, int quality) {
        // Only maxTime is applied, and only to a consumer that already exists; quality is ignored,
        // so this must follow startRecordSpeechMsg.
        AudioByteBufferRecordConsumer consumer = AudioByteBufferRecordHolder.INSTANCE.get();
        if (consumer != null) {
            consumer.setMaxTime(maxTime);
        }
    }

    @Override
    public long getRecordedFileTime(String fileUrl) {
        // fileUrl is ignored; the time comes from the current consumer's frame count, or is 0 when
        // there is none.
        AudioByteBufferRecordConsumer consumer = AudioByteBufferRecordHolder.INSTANCE.get();
        if (consumer != null) {
            return consumer.getTotalFrameCount() * AUDIO_COLLECTION_INTERVAL;
        }
        return 0;
    }
}
