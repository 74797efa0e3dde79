/*
 * Manages the anchor's microphone through one shared instance. onLiveApiCreate stores the
 * microphone, publisher and stream-publish APIs and registers the instance as the mic event
 * handler. Control methods hand work to those APIs. Engine callbacks reach the registered
 * MicEventHandlerEx list, RxBus events and an optional PCM callback. The template id held by
 * setCurTemplateId decides whether the audio start and stop calls use group publishing or plain
 * audio publishing.
 */
package com.yy.mobile.startlive.api.manager;

import com.yy.mobile.RxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.api.mic.SampleRate;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.AudienceVideoManagerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.common.RoleManager;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioCaptureVolumeEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.MicStateInfoEventArgs;
import com.yy.mobile.startlive.api.anchor.MicEventHandlerEx;
import com.yy.mobile.startlive.api.anchor.internal.StartLiveOptional;
import com.yy.mobile.startlive.api.entity.MicStateInfo;
import com.yy.mobile.startlive.api.mic.MicPcmDataCallback;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import tv.athena.live.api.IYYLiveComponentApi;
import tv.athena.live.api.stream.ILiveStreamPublishApi;
import tv.athena.live.streamanagerchor.MicEventHandler;
import tv.athena.live.streamanagerchor.Publisher;
import tv.athena.live.streamanagerchor.api.IMicrophoneApi;
import tv.athena.live.streamanagerchor.api.IPublisherApi;
import tv.athena.live.streamanagerchor.bean.AudioMicCaptureDataInfo;
import tv.athena.live.streambase.YLKLive;

/**
 * 主播端的 Mic 相关的功能的管理类，与直播业务相关
 * 1. 开闭麦
 * 2. 降噪
 * 3. 音量信号播报
 * 4. 音量调节
 * ...
 */
public class MicManager extends AbsLiveApiManager implements MicEventHandler {

	private final static String TAG = "MicManager";
	/**
	 * Read only by shouldPublishG, which compares it to a fixed list of ids to pick the group or
	 * plain audio path.
	 */
	private String curTemplateId;
	/**
	 * These APIs stay null until onLiveApiCreate runs. Most calls wrap them in StartLiveOptional,
	 * but openMic reads mPublisherApi directly, so it needs onLiveApiCreate to have run first.
	 */
	private IMicrophoneApi mMicrophoneApi;
	private IPublisherApi mPublisherApi;
	private ILiveStreamPublishApi mStreamPublishApi;
	/**
	 * Copy-on-write, so the callback loops walk a snapshot and a handler may register or
	 * unregister from inside a callback without a ConcurrentModificationException.
	 */
	private List<MicEventHandlerEx> micEventHandlers = new CopyOnWriteArrayList<>();
	/**
	 * Holds only the latest callback, and each enableAudioCapturePcmData call replaces it, even
	 * when enable is false.
	 */
	private MicPcmDataCallback mPcmDataCallback;

	//方便日志打印
	private void logger(String logContent){
		// Adds the three API references so a null in the log shows the call came before
		// onLiveApiCreate.
		MLog.info(TAG, logContent + ", mMicrophoneApi = " + mMicrophoneApi +
				",mPublisherApi = " + mPublisherApi + ", mStreamPublishApi = " + mStreamPublishApi);
	}

	private MicManager() {
	}

	/**
	 * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, with
	 * class-loading guarantees thread-safe initialisation.
	 */
	private static class Holder {
		private static final MicManager INSTANCE = new MicManager();
	}

	public static MicManager getInstance() {
		return MicManager.Holder.INSTANCE;
	}

	public void registerMicEventHandler(MicEventHandlerEx handler){
		// The equals check stops a handler registered twice from getting every callback twice.
		if(!micEventHandlers.contains(handler)){
			micEventHandlers.add(handler);
		}
	}

	public void unRegisterMicEventHandler(MicEventHandlerEx handler){
		micEventHandlers.remove(handler);
	}

	/*视频推流中且音频空闲时开启音频推流*/
	public void openMic() {
		Publisher.VideoState videoState = mPublisherApi.getVideoState();
		Publisher.AudioState audioState = mPublisherApi.getAudioState();
		// Audio starts only when video is not Idle and audio is Idle. For example, video
		// Publishing with audio Publishing does nothing and logs nothing.
		if (Publisher.VideoState.Idle != videoState && Publisher.AudioState.Idle == audioState) {
			// -1 is passed as the fallback result, and that value is what gets logged.
			int result = StartLiveOptional.wrapper(mStreamPublishApi)
					.ifNotNullWithBack(t -> t.startAudioPublish(true), -1);
			logger("openMic called, result = " + result);
		}
	}

	public void closeMic() {
		logger("closeMic called");
		StartLiveOptional.wrapper(mStreamPublishApi)
				.ifNotNull(ILiveStreamPublishApi::stopAudioPublish);
	}

	public boolean isMicOpened() {
		logger("isMicOpened called");
		Publisher.AudioState audioState = StartLiveOptional.wrapper(mPublisherApi)
				.ifNotNullWithBack(IPublisherApi::getAudioState);
		// Both parts must hold. If the publisher reports Publishing but audio capture is disabled,
		// this returns false.
		return audioState == Publisher.AudioState.Publishing && isAudioCaptureEnabled();
	}

	public void queryMicState(){
		MLog.info(TAG, "queryMicState called");
		StartLiveOptional.wrapper(mMicrophoneApi)
				.ifNotNull(IMicrophoneApi::queryMicStatus);
	}

	public void enableAudioCapturePcmData(boolean enable, SampleRate sampleRate, MicPcmDataCallback callback){
		MLog.info(TAG, "enableAudioCapturePcmData:" + enable);
		// Stored before the API call so that onAudioMicCaptureDataInfo can forward frames to it.
		// sampleRate is dereferenced inside the lambda.
		mPcmDataCallback = callback;
		StartLiveOptional.wrapper(mMicrophoneApi)
				.ifNotNull(t ->t.enableAudioCapturePcmDataCallback(enable, sampleRate.getSampleRate(), 1));
	}

	public void setCurTemplateId(String curTemplateId) {
		// Assigns when the stored id is empty or differs. For example, stored "0" with new "0" is
		// skipped, while stored null with any new value, even null, is assigned and logged.
		if (FP.empty(this.curTemplateId) || !this.curTemplateId.equals(curTemplateId)){
			MLog.info(TAG, "setCurTemplateId:%s to %s", this.curTemplateId, curTemplateId);
			this.curTemplateId = curTemplateId;
		}
	}

	@Override
	public void onLiveApiCreate(@NotNull IYYLiveComponentApi liveApi) {
		super.onLiveApiCreate(liveApi);
		mMicrophoneApi = liveApi.getMicrophoneApi();
		mPublisherApi = liveApi.getPublisherApi();
		mStreamPublishApi = liveApi.getLiveStreamPublishApi();
		// Must run after the fields are set, because the callbacks it enables read
		// micEventHandlers and mPcmDataCallback.
		mMicrophoneApi.setMicEventHandler(this);
	}

	@Override
	public void onAudioCaptureVolume(int totalVolume, int cpt, int micVolume) {
		for (MicEventHandler handler : micEventHandlers) {
			handler.onAudioCaptureVolume(totalVolume, cpt, micVolume);
		}
		// Handlers get all three values first, while the RxBus event carries only micVolume.
		AudioCaptureVolumeEventArgs volumeEventArgs = new AudioCaptureVolumeEventArgs(micVolume);
		RxBus.getDefault().post(volumeEventArgs);
	}

	public void enableCaptureVolumeDisplay(boolean gate) {
		logger("enableCaptureVolumeDisplay called, enable = " + gate);
		int interval = 0;
		if (gate) {
			// The interval is 200 when gate is true and 0 otherwise. The other three arguments are
			// always 0.
			interval = 200;
		}
		final int displayInterval = interval;
		StartLiveOptional.wrapper(mMicrophoneApi)
				.ifNotNull(t -> t.enableCaptureVolumeDisplay(displayInterval, 0, 0, 0));
	}

	public void enableDenoise(boolean enable) {
		logger("enableDenoise called, enable = " + enable);
		StartLiveOptional.wrapper(mMicrophoneApi)
				.ifNotNull(t -> t.enableDenoise(enable));
	}

	public boolean isAudioCaptureEnabled() {
		logger("isAudioCaptureEnabled called");
		return StartLiveOptional.wrapper(mMicrophoneApi)
				.ifNotNullWithBack(IMicrophoneApi::isAudioCaptureEnabled, false);
	}

	public boolean isMicDenoise() {
		logger("isMicDenoise called");
		return StartLiveOptional.wrapper(mMicrophoneApi)
				.ifNotNullWithBack(IMicrophoneApi::isMicDenoise, false);
	}

	public boolean setLoudSpeakerVolume(int volume) {
		logger("setLoudSpeakerVolume called, volume = " + volume);
		return StartLiveOptional.wrapper(mMicrophoneApi)
				.ifNotNullWithBack(t -> t.setLoudSpeakerVolume(volume), false);
	}

	public boolean setMicVolume(int volume) {
		logger("setMicVolume called, volume = " + volume);
		return StartLiveOptional.wrapper(mMicrophoneApi)
				.ifNotNullWithBack(t -> t.setMicVolume(volume), false);
	}

	public void onMicState(int status) {
		// One MicStateInfo is shared by every handler and then posted on RxBus. Status 1 is logged
		// as Opened, and any other value as Closed.
		MicStateInfo info = new MicStateInfo();
		info.state = status;
		for (MicEventHandlerEx handler : micEventHandlers) {
			handler.onMicState(info);
		}
		MLog.info(TAG, "onMicState = " + (info.state == 1 ? "Opened" : "Closed"));
		RxBus.getDefault().post(new MicStateInfoEventArgs(info.state));
	}

	@Override
	public void onAudioMicCaptureDataInfo(AudioMicCaptureDataInfo audioMicCaptureDataInfo) {
		for (MicEventHandler handler : micEventHandlers) {
			handler.onAudioMicCaptureDataInfo(audioMicCaptureDataInfo);
		}
		// Runs after the handlers, for each frame, and only once a callback has been set.
		if (mPcmDataCallback != null) {
			mPcmDataCallback.onReceiveData(audioMicCaptureDataInfo);
		}
	}

	public void startPublishAudioToGroup() {
		// onlyAudioChannel defaults to false. Either way the flag is only logged.
		startPublishAudioToGroup(false);
	}

	public void startPublishAudioToGroup(boolean onlyAudioChannel) {
		// On the group path, audio group publishing starts in VIDEO_AUDIO mode. Otherwise control
		// falls through to startPublishAudio.
		if (shouldPublishG()) {
			int result = StartLiveOptional.wrapper(mStreamPublishApi)
					.ifNotNullWithBack(t -> t.startAudioGroupPublish(YLKLive.MediaMode.VIDEO_AUDIO), -1);
			logger("startPublishAudioToGroup called, result = " + result
					+ ", onlyAudioChannel = " + onlyAudioChannel);
		} else {
			logger("startPublishAudioToGroup called, onlyAudioChannel = " + onlyAudioChannel
					+ ", should call startPublishAudio");
			startPublishAudio();
		}
	}

	public void startPublishAudio() {
		// 在开始推音频时，将角色设置为主播
		RoleManager.getInstance().setAnchorRole();
		// 主播端拉主播流时不需要混流
		AudienceVideoManagerImpl.getInstance().setVideoNeedMixture(false);
		// Unlike openMic, this passes false and first sets the anchor role and turns off mixing.
		int result = StartLiveOptional.wrapper(mStreamPublishApi)
				.ifNotNullWithBack(t -> t.startAudioPublish(false), -1);
		logger("startPublishAudio called, result = " + result);
	}

	public void stopPublishAudioToGroup() {
		// Uses the same template decision as startPublishAudioToGroup, so the stop matches the
		// start only if curTemplateId has not changed in between.
		if (shouldPublishG()) {
			logger("stopPublishAudioToGroup called stopG");
			StartLiveOptional.wrapper(mStreamPublishApi)
					.ifNotNull(ILiveStreamPublishApi::stopAudioGroupPublish);
		} else {
			logger("stopPublishAudioToGroup called stopA");
			closeMic();
		}
	}

	private boolean shouldPublishG() {
		// Only exact string matches count. A null or unlisted id gives false and the plain audio
		// path.
		boolean shouldPublishG = "0".equals(curTemplateId) || "33554528".equals(curTemplateId)
				|| "33554514".equals(curTemplateId);
		MLog.info(TAG, "shouldPublishG:%b, curTemplateId:%s", shouldPublishG, curTemplateId);
		return shouldPublishG;
	}

	public IMicrophoneApi getMicrophoneApi() {
		return mMicrophoneApi;
	}

	public boolean isVAPublishing() {
		// Returns false when either API is missing.
		if(mPublisherApi != null && mStreamPublishApi != null){
			Publisher.AudioState audioPublisherState = mPublisherApi.getAudioState();
			Publisher.VideoState vedioPublisherState = mPublisherApi.getVideoState();
			boolean isAudioMediaMode = mStreamPublishApi.isAudioGroupPublishMode();
			logger("isVAPublishing called, audioState=" + audioPublisherState +
					", videoState = " + vedioPublisherState + ", isAudioMediaMode = " + isAudioMediaMode);
			// True when audio or video is Publishing and the stream is not in audio group mode.
			// For example, audio Publishing in group mode gives false.
			return (Publisher.AudioState.Publishing.equals(audioPublisherState)
					|| Publisher.VideoState.Publishing.equals(vedioPublisherState)) && !isAudioMediaMode;
		}else{
			return false;
		}
	}

	public boolean isVAPending() {
		// Same rule as isVAPublishing, but it checks for the Pending state.
		if(mPublisherApi != null && mStreamPublishApi != null){
			Publisher.AudioState audioPublisherState = mPublisherApi.getAudioState();
			Publisher.VideoState vedioPublisherState = mPublisherApi.getVideoState();
			boolean isAudioMediaMode = mStreamPublishApi.isAudioGroupPublishMode();
			logger("isVAPending called, audioState=" + audioPublisherState +
					", videoState = " + vedioPublisherState + ", isAudioMediaMode = " + isAudioMediaMode);
			return (Publisher.AudioState.Pending.equals(audioPublisherState)
					|| Publisher.VideoState.Pending.equals(vedioPublisherState)) && !isAudioMediaMode;
		}else{
			return false;
		}
	}
}
