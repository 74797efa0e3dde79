/*
 * Stand-in for the host's mic-state event.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class MicStateInfoEventArgs {
    public final int state;

    public MicStateInfoEventArgs(int state) {
        this.state = state;
    }
}
