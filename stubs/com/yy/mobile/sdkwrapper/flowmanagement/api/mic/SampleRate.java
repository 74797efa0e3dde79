/*
 * Stand-in for the host's capture sample rates.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.mic;

public enum SampleRate {
    RATE_16000(16000), RATE_44100(44100), RATE_48000(48000);

    private final int mSampleRate;

    SampleRate(int sampleRate) {
        mSampleRate = sampleRate;
    }

    public int getSampleRate() {
        return mSampleRate;
    }
}
