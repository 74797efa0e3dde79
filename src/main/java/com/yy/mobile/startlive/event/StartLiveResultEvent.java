/*
 * Reports the final outcome of starting a live stream. It holds a success flag, a code and
 * message, the step result, and a type string that callers set from the constants below.
 */
package com.yy.mobile.startlive.event;

import tv.athena.live.api.entity.StepResult;

public class StartLiveResultEvent {

    /**
     * startLiveType takes one of these three strings, though the field itself accepts any value.
     */
    public static final String START_LIVE_TYPE_NORMAL = "normal_live";
    public static final String START_LIVE_TYPE_LINK_MIC = "link_mic";
    public static final String START_LIVE_TYPE_LUN_MIC = "lun_mic"; //轮麦
    
    public boolean startLiveSuccess;
    public int code;
    public String msg;
    public StepResult stepResult;
    public String startLiveType;

    @Override
    public String toString() {
        return "StartLiveResultEvent{" +
                "startLiveType='" + startLiveType + '\'' +
                ", startLiveSuccess=" + startLiveSuccess +
                ", code=" + code +
                ", msg=" + msg + '\'' +
                ", stepResult=" + stepResult + '\'' +
                '}';
    }
}
