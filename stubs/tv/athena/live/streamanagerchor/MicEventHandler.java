/*
 * Stand-in for the live SDK's microphone event handler.
 */
package tv.athena.live.streamanagerchor;

import tv.athena.live.streamanagerchor.bean.AudioMicCaptureDataInfo;

public interface MicEventHandler {

    void onAudioCaptureVolume(int totalVolume, int cpt, int micVolume);

    void onAudioMicCaptureDataInfo(AudioMicCaptureDataInfo audioMicCaptureDataInfo);

    void onMicState(int status);
}
