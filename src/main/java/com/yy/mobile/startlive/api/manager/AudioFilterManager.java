package com.yy.mobile.startlive.api.manager;

import com.yy.mobile.startlive.api.anchor.internal.StartLiveOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.live.api.IYYLiveComponentApi;
import tv.athena.live.streamanagerchor.IAudioFilter;
import tv.athena.live.thunderapi.AthThunderRtcConstant;

/**
 * Singleton wrapper around IAudioFilter. Every call is skipped while the filter has not been
 * handed over yet; a call with an int result then gives -1.
 */
public class AudioFilterManager extends AbsLiveApiManager {

    /**
     * Null until onLiveApiCreate runs. A later call of it replaces the filter.
     */
    private IAudioFilter mAudioFilter;

    @Override
    public void onLiveApiCreate(@NotNull IYYLiveComponentApi liveApi) {
        super.onLiveApiCreate(liveApi);
        // Overwrites any filter taken from an earlier live API instance.
        mAudioFilter = liveApi.getAudioFilterApi();
    }

    private AudioFilterManager() {
    }

    /**
     * Holder makes the instance lazily, on the first call. That first call also registers this
     * manager as a listener through the base constructor.
     */
    public static AudioFilterManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 开关预览的音频
     *
     * @param enableMic true: 打开麦克风采集声音进行预览 ;false: 关闭麦克风采集声音.
     */
    public void enableAudioPreview(boolean enableMic) {
        // The wrapper is made again on each call, so it sees the filter as it stands now.
        StartLiveOptional.wrapper(mAudioFilter).ifNotNull(t -> {
            t.enableAudioPreview(enableMic);
        });
    }

    /**
     * 设置采集变声效果
     */
    public void setVoiceChanger(int voiceType) {
        StartLiveOptional.wrapper(mAudioFilter).ifNotNull(t -> {
            t.setVoiceChanger(voiceType);
        });
    }

    /**
     * 开启或关闭均衡器（等同于开启）。
     *
     * @see IAudioFilter#setEnableEqualizer
     */
    public int setEnableEqualizer(final boolean enable) {
        // The int result comes from the filter, or -1 without one. Nothing is checked here.
        return StartLiveOptional.wrapper(mAudioFilter).ifNotNullWithBack(t -> t.setEnableEqualizer(enable), -1);
    }

    /**
     * 设置开启或关闭语音增强。
     *
     * @see IAudioFilter#setEnableLimiter
     */
    public int setEnableLimiter(final boolean enable) {
        return StartLiveOptional.wrapper(mAudioFilter).ifNotNullWithBack(t -> t.setEnableLimiter(enable), -1);
    }

    /**
     * 开启或关闭混响（等同于开启）。
     *
     * @see IAudioFilter#setEnableReverb
     */
    public int setEnableReverb(final boolean enable) {
        return StartLiveOptional.wrapper(mAudioFilter).ifNotNullWithBack(t -> t.setEnableReverb(enable), -1);
    }

    /**
     * 设置频率对应的增益参数表，频率第一个int对应的是31Hz，第二个是62Hz，第三个是125Hz，第四个是500Hz，第五个是1kHz，第六个是2KHz，第七个是4KHz，第八个是8KHz，第九个是16KHz。每个值的取值范围是[-15,15]。
     *
     * @return 返回 0 方法调用成功， 返回 < 0 方法调用失败。
     * @see IAudioFilter#setEqGains
     */
    public int setEqGains(@Nullable final int[] gains) {
        // gains is passed on as is, with no check on its length or values.
        return StartLiveOptional.wrapper(mAudioFilter).ifNotNullWithBack(t -> t.setEqGains(gains), -1);
    }

    /**
     * 设置高级语音增强的参数。GAIN的取值范围是[0-15]，取值越大增益放大越大，声音更大。
     *
     * @see IAudioFilter#setLimiterParam
     */
    public int setLimiterParam(@Nullable final AthThunderRtcConstant.LimterParam limterParam) {
        return StartLiveOptional.wrapper(mAudioFilter).ifNotNullWithBack(t -> t.setLimiterParam(limterParam), -1);
    }

    /**
     * 设置混响参数.
     *
     * @see IAudioFilter#setReverbExParameter
     */
    public int setReverbExParameter(@Nullable final AthThunderRtcConstant.ReverbExParameter reverbExParameter) {
        return StartLiveOptional.wrapper(mAudioFilter).ifNotNullWithBack(t -> t.setReverbExParameter(reverbExParameter), -1);
    }

    /**
     * 设置音效的类型.
     *
     * @see IAudioFilter#setSoundEffect
     */
    public void setSoundEffect(int soundId) {
        StartLiveOptional.wrapper(mAudioFilter).ifNotNull(t -> t.setSoundEffect(soundId));
    }

    /**
     * The class loader runs this once and makes it thread safe, so no locking is needed in
     * getInstance.
     */
    private static class Holder {
        private static final AudioFilterManager INSTANCE = new AudioFilterManager();
    }
}
