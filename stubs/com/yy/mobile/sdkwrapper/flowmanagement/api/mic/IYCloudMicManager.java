/*
 * Stand-in for the host's mic interface, which this library implements.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.mic;

import com.yymobile.core.media.yyproto.FileRecorder;

public interface IYCloudMicManager {
    void openMic();

    void closeMic();

    void queryMicState();

    void enableCaptureVolumeDisplay(boolean enable);

    void startPublishAudioToGroup();

    void startPublishAudioToGroup(boolean onlyAudioChannel);

    void stopPublishAudioToGroup();

    boolean isVAPublishing();

    boolean isVAPending();

    void startRecordSpeechMsg(String filePath, FileRecorder.SpeechMsgRecorderNotify notify);

    long stopRecordSpeechMsg();

    void setRecordSpeechMsgParameter(int maxTime, int quality);

    long getRecordedFileTime(String fileUrl);
}
