/*
 * Stand-in for the live SDK's audio effects: it changes no sound and keeps the settings it is given.
 */
package tv.athena.live.standin;

import tv.athena.live.streamanagerchor.IAudioFilter;
import tv.athena.live.thunderapi.AthThunderRtcConstant;

public class AudioFilter implements IAudioFilter {

    public boolean audioPreview;
    public int voiceChanger;
    public boolean equalizer;
    public boolean limiter;
    public boolean reverb;
    public int[] eqGains;
    public AthThunderRtcConstant.LimterParam limiterParam;
    public AthThunderRtcConstant.ReverbExParameter reverbExParameter;
    public int soundEffect;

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
