/*
 * Stand-in for the live SDK's microphone.
 */
package tv.athena.live.streamanagerchor.api;

import tv.athena.live.streamanagerchor.MicEventHandler;
import tv.athena.live.thunderapi.callback.IAthAudioEncodedFrameObserver;

public interface IMicrophoneApi {

    void setMicEventHandler(MicEventHandler handler);

    void queryMicStatus();

    int setAudioConfig(int profile, int commutMode, int scenarioMode);

    int enableLocalAudioCapture(boolean enable);

    int enableLocalAudioEncoder(boolean enable);

    boolean isAudioCaptureEnabled();

    int registerAudioEncodedFrameObserver(IAthAudioEncodedFrameObserver observer);

    void enableAudioCapturePcmDataCallback(boolean enable, int sampleRate, int channel);

    void enableCaptureVolumeDisplay(int interval, int moreThanThd, int lessThanThd, int smooth);

    void enableDenoise(boolean enable);

    boolean isMicDenoise();

    boolean setLoudSpeakerVolume(int volume);

    boolean setMicVolume(int volume);
}
