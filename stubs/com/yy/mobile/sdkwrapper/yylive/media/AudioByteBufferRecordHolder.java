/*
 * Stand-in for the host's holder of the speech-message recording in progress.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

public class AudioByteBufferRecordHolder {

    public static final AudioByteBufferRecordHolder INSTANCE = new AudioByteBufferRecordHolder();
    private volatile AudioByteBufferRecordConsumer mConsumer;

    public AudioByteBufferRecordConsumer create() {
        mConsumer = new AudioByteBufferRecordConsumer();
        return mConsumer;
    }

    /**
     * The recording in progress, or null once it finished.
     */
    public AudioByteBufferRecordConsumer get() {
        return mConsumer;
    }

    synchronized void release(AudioByteBufferRecordConsumer consumer) {
        if (mConsumer == consumer) {
            mConsumer = null;
        }
    }
}
