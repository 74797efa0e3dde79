/*
 * Stand-in for the live SDK's audio effects.
 */
package tv.athena.live.streamanagerchor;

import tv.athena.live.thunderapi.AthThunderRtcConstant;

public interface IAudioFilter {

    void enableAudioPreview(boolean enable);

    void setVoiceChanger(int voiceType);

    int setEnableEqualizer(boolean enable);

    int setEnableLimiter(boolean enable);

    int setEnableReverb(boolean enable);

    int setEqGains(int[] gains);

    int setLimiterParam(AthThunderRtcConstant.LimterParam param);

    int setReverbExParameter(AthThunderRtcConstant.ReverbExParameter param);

    void setSoundEffect(int soundId);
}
