/*
 * Stand-in for the host app's file recorder: only its notify interface is used here.
 */
package com.yymobile.core.media.yyproto;

public class FileRecorder {

    public interface SpeechMsgRecorderNotify {
        void onStopRecordData(int totalTime, int maxTime);

        void onAudioRecordError();
    }
}
