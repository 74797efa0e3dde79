/*
 * Singleton facade that forwards live-streaming calls to four SDK handles: the live component API
 * and the forward, publish and publisher APIs it supplies. onLiveApiCreate caches all four, so it
 * must run before any other call. Most wrappers pass through StartLiveOptional, so while a handle
 * is null they do nothing or return a default such as -1 or false. startVideoServerRecord,
 * stopVideoServerRecord and setExtraMetaData use the handles directly instead. setExtraMetaData
 * builds a base metadata map from the current quality, encoder type and screen orientation, lays
 * the caller's entries over it, and sends the result to the publish API.
 */
package com.yy.mobile.startlive.api.manager;

import android.content.res.Configuration;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.sdkwrapper.flowmanagement.api.athroom.AthRoomManager;
import com.yy.mobile.startlive.api.anchor.internal.StartLiveOptional;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.mobilelive.IMobileLiveCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.athena.live.api.IYYLiveComponentApi;
import tv.athena.live.api.entity.ChannelNum;
import tv.athena.live.api.stream.ILiveStreamForwardApi;
import tv.athena.live.api.stream.ILiveStreamPublishApi;
import tv.athena.live.api.stream.LiveConfigChangeListener;
import tv.athena.live.api.stream.PublisherEventHandlerEx;
import tv.athena.live.api.stream.param.ForwardStreamParam;
import tv.athena.live.api.stream.param.PublishStreamParam;
import tv.athena.live.streamanagerchor.Publisher;
import tv.athena.live.streamanagerchor.api.IPublisherApi;
import tv.athena.live.streamanagerchor.bean.LiveConfig;
import tv.athena.live.streamanagerchor.bean.VideoEncoderType;
import tv.athena.live.streambase.YLKLive;

public class StreamPublisherManager extends AbsLiveApiManager {
    private static final String TAG = "StreamPublisherManager";
    private IYYLiveComponentApi mLiveApi;
    private ILiveStreamPublishApi mStreamPublishApi;
    private IPublisherApi mPublisherApi;
    private ILiveStreamForwardApi mStreamForwardApi;

    /**
     * Holder keeps the single instance; it is created when getInstance first touches Holder, and
     * class initialisation makes that creation happen once.
     */
    private static class Holder {
        private static final StreamPublisherManager INSTANCE = new StreamPublisherManager();
    }

    private StreamPublisherManager() {
    }

    public static StreamPublisherManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Appends the three stream handles to every log message, so the log shows whether
     * onLiveApiCreate has filled them in yet.
     */
    private void logger(String msg) {
        MLog.info(TAG, msg + ", mStreamForwardApi = " + mStreamForwardApi + ",mPublisherApi = " + mPublisherApi + ", mStreamPublishApi = " + mStreamPublishApi);
    }

    /**
     * Calls the parent first, then caches the component API and the three stream APIs it hands
     * out; later calls use these cached references.
     */
    @Override
    public void onLiveApiCreate(@NotNull IYYLiveComponentApi liveApi) {
        super.onLiveApiCreate(liveApi);
        mLiveApi = liveApi;
        mStreamForwardApi = liveApi.getLiveStreamForwardApi();
        mStreamPublishApi = liveApi.getLiveStreamPublishApi();
        mPublisherApi = liveApi.getPublisherApi();
    }

    /*************************************** IPublisherApi 相关接口 ***************************************/
    public void startVideoServerRecord(long channelId, String programId) {
        // The incoming value is kept only for logging. A null programId falls back to the one held
        // by StartLiveManager, and then to an empty string, so the publisher never receives null.
        String originProgramId = programId;
        if (programId == null) {
            programId = StartLiveManager.getInstance().getProgramId();
        }
        if (programId == null) {
            programId = "";
        }
        MLog.info(TAG, "vsr==startVideoServerRecord called, originProgramId = " + originProgramId + ", programId = " + programId);
        // This dereferences mPublisherApi with no null guard, so it needs onLiveApiCreate to have
        // run.
        mPublisherApi.startVideoServerRecord(channelId, programId);
    }

    public void stopVideoServerRecord() {
        MLog.info(TAG, "vsr==stopVideoServerRecord called");
        mPublisherApi.stopVideoServerRecord();
    }

    public void setExtraMetaData(Map<Short, Integer> meta) {
        // A fresh base map is built on every call; putAll then lets caller entries replace base
        // entries with the same key.
        Map<Short, Integer> map = getSdkMetaData();
        map.putAll(meta);
        mStreamPublishApi.setExtraMetaData(map);
    }

    private Map<Short, Integer> getSdkMetaData() {
        // A new map is returned on each call, so callers can change it freely.
        Map<Short, Integer> meta = new HashMap<>(32);
        // getCurrentQuality returns -1 when the live API is missing; that value is stored under
        // key 80, and the switch below then adds nothing for key 105.
        int currentQuality = getCurrentQuality();

        meta.put((short) 80, currentQuality);
        meta.put((short) 81, 0);
        meta.put((short) 92, 0);

        // The encoder type comes from the publisher API for the current live config; only the
        // H.265 hardware encoder sets key 46 to 1.
        boolean isH265Encode = VideoEncoderType.HARD_ENCODER_H265.equals(mPublisherApi.getVideoEncoderType(mLiveApi.getCurrentLiveConfig()));
        if (isH265Encode) {
            meta.put((short) 46, 1);
        } else {
            meta.put((short) 46, 0);
        }

        // Quality 1 puts 0 under key 105, quality 2 or 3 puts 1, and any other value leaves key
        // 105 absent.
        switch (currentQuality) {
            case 1:
                meta.put((short) 105, 0);
                break;
            case 2:
            case 3:
                meta.put((short) 105, 1);
                break;
            default:
                break;
        }
        meta.put((short) 100, 0);
        meta.put((short) 82, 0);
        meta.put((short) 84, 0);
        meta.put((short) 85, 0);
        meta.put((short) 83, 0);
        meta.remove((short) 86);

        // Orientation is read from the application context's current configuration at the moment
        // the map is built.
        boolean isPortrait = BasicConfig.getInstance().getAppContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // Defaults are 1/1/0 in portrait and 0/0/1 in landscape; only the tens and units values
        // can be overridden below, and portraitValue always follows the orientation.
        int portraitValue = isPortrait ? 1 : 0;
        int tensValue = isPortrait ? 1 : 0;
        int unitsValue = isPortrait ? 0 : 1;

        // The configured meta string is chosen to match the orientation, vertical in portrait and
        // horizontal otherwise.
        String metaString = isPortrait
                ? CoreFactory.getCore(IMobileLiveCore.class).getCurrentMobileLiveInfo().verticalStreamMeta
                : CoreFactory.getCore(IMobileLiveCore.class).getCurrentMobileLiveInfo().horizontalStreamMeta;

        // the tens and units digits of the configured stream meta override the orientation defaults
        if (metaString != null && metaString.length() > 0) {
            // For example, "12" gives tens 1 and units 2, and "105" gives tens 0 and units 5,
            // because only the last two decimal digits are used.
            int metaNumber = StringUtils.safeParseInt(metaString);
            tensValue = metaNumber / 10 % 10;
            unitsValue = metaNumber % 10;
        }

        meta.put((short) 102, portraitValue);
        meta.put((short) 103, tensValue);
        meta.put((short) 104, unitsValue);

        return meta;
    }

    private void updateMetaData(Map<Short, Integer> metaData) {
        if (metaData != null && !metaData.isEmpty()) {
            Map<Short, Integer> sdkMetaData = getSdkMetaData();
            sdkMetaData.putAll(metaData);
        }
    }

    /*************************************** IPublisherApi 相关接口 ***************************************/


    /*************************************** ILiveStreamPublishApi 相关接口 ***************************************/
    public void addPublisherEventHandler(@NotNull PublisherEventHandlerEx eventHandlerEx) {
        // The handler is registered only when the publish API exists; otherwise the call is
        // silently dropped.
        StartLiveOptional.wrapper(mStreamPublishApi)
                .ifNotNull(t -> t.addPublisherEventHandler(eventHandlerEx));
    }

    public void removePublisherEventHandler(@NotNull PublisherEventHandlerEx eventHandlerEx) {
        StartLiveOptional.wrapper(mStreamPublishApi)
                .ifNotNull(t -> t.removePublisherEventHandler(eventHandlerEx));
    }

    public int startForwardChannels(@NotNull ForwardStreamParam forwardStreamParam) {
        logger("startForwardChannels called, forwardStreamParam = " + forwardStreamParam);
        // The result is -1 while the forward API is null.
        return StartLiveOptional.wrapper(mStreamForwardApi).ifNotNullWithBack(t -> t.startForwardChannels(forwardStreamParam), -1);
    }

    public void stopAllForwardChannels() {
        logger("stopAllForwardChannels called");
        // Stops every forward channel; nothing happens when the forward API is null.
        StartLiveOptional.wrapper(mStreamForwardApi).ifNotNull(t -> t.stopAllForwardChannels(true));
    }

    public void stopForwardChannels(@NotNull List<ChannelNum> channelNumList) {
        logger("stopForwardChannels called, ChannelNum = " + channelNumList);
        StartLiveOptional.wrapper(mStreamForwardApi).ifNotNull(t -> t.stopForwardChannels(channelNumList, true));
    }

    public boolean isAudioGroupPublishMode() {
        logger("isAudioGroupPublishMode called");
        // Reports false when the publish API is missing.
        return StartLiveOptional.wrapper(mStreamPublishApi).ifNotNullWithBack(ILiveStreamPublishApi::isAudioGroupPublishMode, false);
    }

    public void joinMediaChannel(long uid, @NotNull String topSid, @NotNull String subSid) {
        logger("joinMediaChannel called, uid = " + uid + ", topSid = " + topSid + ", subSid = " + subSid);
        StartLiveOptional.wrapper(mStreamPublishApi).ifNotNull(t -> t.joinMediaChannel(uid, topSid, subSid));
    }

    public void leaveMediaChannel() {
        logger("leaveMediaChannel called");
        StartLiveOptional.wrapper(mStreamPublishApi).ifNotNull(ILiveStreamPublishApi::leaveMediaChannel);
    }

    public int startAudioGroupPublish() {
        logger("startAudioGroupPublish called");
        // Group audio publishing is always started in video-and-audio media mode; the result is -1
        // when the publish API is missing.
        return StartLiveOptional.wrapper(mStreamPublishApi).ifNotNullWithBack(t -> t.startAudioGroupPublish(YLKLive.MediaMode.VIDEO_AUDIO), -1);
    }

    public int startAudioPublish(boolean isFirstMic) {
        logger("startAudioPublish called");
        return StartLiveOptional.wrapper(mStreamPublishApi).ifNotNullWithBack(t -> t.startAudioPublish(isFirstMic), -1);
    }

    public int startVideoPublish(@NotNull PublishStreamParam publishStreamParam) {
        logger("startVideoPublish called, publishStreamParam = " + publishStreamParam);
        return StartLiveOptional.wrapper(mStreamPublishApi).ifNotNullWithBack(t -> t.startVideoPublish(publishStreamParam), -1);
    }

    public void stopAudioGroupPublish() {
        logger("stopAudioGroupPublish called");
        StartLiveOptional.wrapper(mStreamPublishApi).ifNotNull(ILiveStreamPublishApi::stopAudioGroupPublish);
    }

    public void stopAudioPublish() {
        logger("stopAudioPublish called");
        StartLiveOptional.wrapper(mStreamPublishApi).ifNotNull(ILiveStreamPublishApi::stopAudioPublish);
    }

    public void stopVideoPublish() {
        // Fast access on the room video API is switched off first, whether or not the publish API
        // is present.
        AthRoomManager.INSTANCE.getVideoApi().enableFastAccess(false);
        logger("stopVideoPublish called");
        StartLiveOptional.wrapper(mStreamPublishApi).ifNotNull(ILiveStreamPublishApi::stopVideoPublish);
    }

    /*************************************** ILiveStreamPublishApi 相关接口 ***************************************/

    /*************************************** Publisher 相关接口 ***************************************/
    public Publisher.AudioState getAudioState() {
        logger("getAudioState called");
        // No fallback value is passed here, unlike the int and boolean wrappers.
        return StartLiveOptional.wrapper(mPublisherApi).ifNotNullWithBack(IPublisherApi::getAudioState);
    }

    public Publisher.VideoState getVideoState() {
        logger("getVideoState called");
        return StartLiveOptional.wrapper(mPublisherApi).ifNotNullWithBack(IPublisherApi::getVideoState);
    }

    /*************************************** Publisher 相关接口 ***************************************/

    /*************************************** IYYLiveComponentApi 相关接口 ***************************************/
    public LiveConfig getCurrentLiveConfig() {
        logger("getCurrentLiveConfig called");
        return StartLiveOptional.wrapper(mLiveApi).ifNotNullWithBack(IYYLiveComponentApi::getCurrentLiveConfig);
    }

    public int getCurrentQuality() {
        logger("getCurrentQuality called");
        // Returns -1 when the live API is missing; getSdkMetaData relies on this value.
        return StartLiveOptional.wrapper(mLiveApi).ifNotNullWithBack(IYYLiveComponentApi::getCurrentQuality, -1);
    }

    public void addLiveConfigChangeListener(LiveConfigChangeListener liveConfigChangeListener) {
        logger("addLiveConfigChangeListener called");
        StartLiveOptional.wrapper(mLiveApi).ifNotNull(t -> t.addLiveConfigChangeListener(liveConfigChangeListener));
    }

    public void removeLiveConfigChangeListener(LiveConfigChangeListener liveConfigChangeListener) {
        logger("removeLiveConfigChangeListener called");
        StartLiveOptional.wrapper(mLiveApi).ifNotNull(t -> t.removeLiveConfigChangeListener(liveConfigChangeListener));
    }

    /*************************************** IYYLiveComponentApi 相关接口 ***************************************/

    public VideoEncoderType getVideoEncoderType() {
        // Both lookups go through the null guard, unlike the encoder check in getSdkMetaData,
        // which uses the handles directly.
        LiveConfig liveConfig = StartLiveOptional.wrapper(mLiveApi).ifNotNullWithBack(IYYLiveComponentApi::getCurrentLiveConfig);
        return StartLiveOptional.wrapper(mPublisherApi).ifNotNullWithBack(t -> t.getVideoEncoderType(liveConfig));
    }
}
