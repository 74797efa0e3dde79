/*
 * Callback interface through which a listener receives microphone capture data info.
 */
package com.yy.mobile.startlive.api.mic;

import tv.athena.live.streamanagerchor.bean.AudioMicCaptureDataInfo;

public interface MicPcmDataCallback {
    void onReceiveData(AudioMicCaptureDataInfo audioMicCaptureDataInfo);
}
