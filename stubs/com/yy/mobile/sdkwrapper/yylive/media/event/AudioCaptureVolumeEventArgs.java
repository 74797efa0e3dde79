/*
 * Stand-in for the host's capture-volume event.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class AudioCaptureVolumeEventArgs {
    public final int volume;

    public AudioCaptureVolumeEventArgs(int volume) {
        this.volume = volume;
    }
}
