/*
 * Stand-in for the live SDK's microphone device: it captures no sound and keeps the settings it is
 * given. Whoever plays the device calls its handler, or hands it encoded frames.
 */
package tv.athena.live.standin;

import java.nio.ByteBuffer;

import tv.athena.live.streamanagerchor.MicEventHandler;
import tv.athena.live.streamanagerchor.api.IMicrophoneApi;
import tv.athena.live.thunderapi.callback.IAthAudioEncodedFrameObserver;

public class Microphone implements IMicrophoneApi {

    public MicEventHandler handler;
    private IAthAudioEncodedFrameObserver mEncodedFrameObserver;
    private boolean mCapture;
    private boolean mEncoder;
    private boolean mDenoise;
    public int[] audioConfig;
    public boolean pcmDataCallback;
    public int pcmSampleRate;
    public int volumeInterval;
    public int loudSpeakerVolume;
    public int micVolume;

    @Override
    public void setMicEventHandler(MicEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Answers through the handler's onMicState: 1 while capturing, else 0.
     */
    @Override
    public void queryMicStatus() {
        MicEventHandler current = handler;
        if (current != null) {
            current.onMicState(mCapture ? 1 : 0);
        }
    }

    @Override
    public int setAudioConfig(int profile, int commutMode, int scenarioMode) {
        audioConfig = new int[]{profile, commutMode, scenarioMode};
        return 0;
    }

    @Override
    public int enableLocalAudioCapture(boolean enable) {
        mCapture = enable;
        return 0;
    }

    @Override
    public int enableLocalAudioEncoder(boolean enable) {
        mEncoder = enable;
        return 0;
    }

    @Override
    public boolean isAudioCaptureEnabled() {
        return mCapture;
    }

    @Override
    public int registerAudioEncodedFrameObserver(IAthAudioEncodedFrameObserver observer) {
        mEncodedFrameObserver = observer;
        return 0;
    }

    /**
     * The device encodes a frame: it reaches the observer only while capture and encoder are on.
     */
    public void encodedFrame(byte[] frame, int audioCodecType) {
        IAthAudioEncodedFrameObserver observer = mEncodedFrameObserver;
        if (mCapture && mEncoder && observer != null) {
            observer.onAudioEncodedFrame(ByteBuffer.wrap(frame), frame.length, audioCodecType, 1,
                    System.currentTimeMillis(), 16000);
        }
    }

    @Override
    public void enableAudioCapturePcmDataCallback(boolean enable, int sampleRate, int channel) {
        pcmDataCallback = enable;
        pcmSampleRate = sampleRate;
    }

    @Override
    public void enableCaptureVolumeDisplay(int interval, int moreThanThd, int lessThanThd, int smooth) {
        volumeInterval = interval;
    }

    @Override
    public void enableDenoise(boolean enable) {
        mDenoise = enable;
    }

    @Override
    public boolean isMicDenoise() {
        return mDenoise;
    }

    @Override
    public boolean setLoudSpeakerVolume(int volume) {
        loudSpeakerVolume = volume;
        return true;
    }

    @Override
    public boolean setMicVolume(int volume) {
        micVolume = volume;
        return true;
    }
}
