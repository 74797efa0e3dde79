/*
 * Stand-in for the live SDK's audio effects: it changes no sound and keeps the settings it is given.
 */
package tv.athena.live.standin;

import tv.athena.live.streamanagerchor.IAudioFilter;
import tv.athena.live.thunderapi.AthThunderRtcConstant;

public class AudioFilter implements IAudioFilter {

    public volatile boolean audioPreview;
    public volatile int voiceChanger;
    public volatile boolean equalizer;
    public volatile boolean limiter;
    public volatile boolean reverb;
    public volatile int[] eqGains;
    public volatile AthThunderRtcConstant.LimterParam limiterParam;
    public volatile AthThunderRtcConstant.ReverbExParameter reverbExParameter;
    public volatile int soundEffect;

    @Override
    public void enableAudioPreview(boolean enable) {
        audioPreview = enable;
    }

    @Override
    public void setVoiceChanger(int voiceType) {
        voiceChanger = voiceType;
    }

    @Override
    public int setEnableEqualizer(boolean enable) {
        equalizer = enable;
        return 0;
    }

    @Override
    public int setEnableLimiter(boolean enable) {
        limiter = enable;
        return 0;
    }

    @Override
    public int setEnableReverb(boolean enable) {
        reverb = enable;
        return 0;
    }

    @Override
    public int setEqGains(int[] gains) {
        eqGains = gains;
        return 0;
    }

    @Override
    public int setLimiterParam(AthThunderRtcConstant.LimterParam param) {
        limiterParam = param;
        return 0;
    }

    @Override
    public int setReverbExParameter(AthThunderRtcConstant.ReverbExParameter param) {
        reverbExParameter = param;
        return 0;
    }

    @Override
    public void setSoundEffect(int soundId) {
        soundEffect = soundId;
    }
}
