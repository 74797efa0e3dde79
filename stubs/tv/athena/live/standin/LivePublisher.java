/*
 * Stand-in for the live SDK's publisher device; it sends no media. A started publish is Pending until
 * a media channel is joined, then Publishing; leaving the channel puts it back to Pending, stopping it
 * to Idle. Its handlers are told when a publish starts and stops.
 */
package tv.athena.live.standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import tv.athena.live.api.entity.ChannelNum;
import tv.athena.live.api.stream.ILiveStreamForwardApi;
import tv.athena.live.api.stream.ILiveStreamPublishApi;
import tv.athena.live.api.stream.PublisherEventHandlerEx;
import tv.athena.live.api.stream.param.ForwardStreamParam;
import tv.athena.live.api.stream.param.PublishStreamParam;
import tv.athena.live.streamanagerchor.Publisher;
import tv.athena.live.streamanagerchor.api.IPublisherApi;
import tv.athena.live.streamanagerchor.bean.LiveConfig;
import tv.athena.live.streamanagerchor.bean.VideoEncoderType;
import tv.athena.live.streambase.YLKLive;

public class LivePublisher implements IPublisherApi, ILiveStreamPublishApi, ILiveStreamForwardApi {

    public static final int STREAM_AUDIO = 0;
    public static final int STREAM_VIDEO = 1;

    private final Set<PublisherEventHandlerEx> mHandlers = new CopyOnWriteArraySet<>();
    private Publisher.AudioState mAudioState = Publisher.AudioState.Idle;
    private Publisher.VideoState mVideoState = Publisher.VideoState.Idle;
    private boolean mAudioGroupMode;
    /** "uid/topSid/subSid" of the joined media channel, or null. */
    public String mediaChannel;
    public Map<Short, Integer> extraMetaData = new HashMap<>();
    public final List<ChannelNum> forwardChannels = new CopyOnWriteArrayList<>();
    /** The program id of the video server record, or null when none runs. */
    public String recordProgramId;
    public long recordChannelId;

    @Override
    public void joinMediaChannel(long uid, String topSid, String subSid) {
        mediaChannel = uid + "/" + topSid + "/" + subSid;
        if (mAudioState == Publisher.AudioState.Pending) {
            mAudioState = Publisher.AudioState.Publishing;
        }
        if (mVideoState == Publisher.VideoState.Pending) {
            mVideoState = Publisher.VideoState.Publishing;
        }
    }

    @Override
    public void leaveMediaChannel() {
        mediaChannel = null;
        if (mAudioState == Publisher.AudioState.Publishing) {
            mAudioState = Publisher.AudioState.Pending;
        }
        if (mVideoState == Publisher.VideoState.Publishing) {
            mVideoState = Publisher.VideoState.Pending;
        }
    }

    @Override
    public int startAudioPublish(boolean isFirstMic) {
        mAudioState = mediaChannel == null ? Publisher.AudioState.Pending : Publisher.AudioState.Publishing;
        tell(true, STREAM_AUDIO);
        return 0;
    }

    @Override
    public int startAudioGroupPublish(YLKLive.MediaMode mediaMode) {
        mAudioGroupMode = true;
        return startAudioPublish(false);
    }

    @Override
    public int startVideoPublish(PublishStreamParam param) {
        mVideoState = mediaChannel == null ? Publisher.VideoState.Pending : Publisher.VideoState.Publishing;
        tell(true, STREAM_VIDEO);
        return 0;
    }

    @Override
    public void stopAudioPublish() {
        mAudioState = Publisher.AudioState.Idle;
        tell(false, STREAM_AUDIO);
    }

    @Override
    public void stopAudioGroupPublish() {
        mAudioGroupMode = false;
        stopAudioPublish();
    }

    @Override
    public void stopVideoPublish() {
        mVideoState = Publisher.VideoState.Idle;
        tell(false, STREAM_VIDEO);
    }

    private void tell(boolean start, int streamType) {
        for (PublisherEventHandlerEx handler : mHandlers) {
            if (start) {
                handler.onStartPublish(streamType);
            } else {
                handler.onStopPublish(streamType);
            }
        }
    }

    @Override
    public boolean isAudioGroupPublishMode() {
        return mAudioGroupMode;
    }

    @Override
    public Publisher.AudioState getAudioState() {
        return mAudioState;
    }

    @Override
    public Publisher.VideoState getVideoState() {
        return mVideoState;
    }

    @Override
    public void addPublisherEventHandler(PublisherEventHandlerEx handler) {
        mHandlers.add(handler);
    }

    @Override
    public void removePublisherEventHandler(PublisherEventHandlerEx handler) {
        mHandlers.remove(handler);
    }

    @Override
    public void setExtraMetaData(Map<Short, Integer> metaData) {
        extraMetaData = new HashMap<>(metaData);
    }

    @Override
    public int startForwardChannels(ForwardStreamParam param) {
        forwardChannels.addAll(param.channelNums);
        return 0;
    }

    @Override
    public void stopForwardChannels(List<ChannelNum> channelNums, boolean stopPublish) {
        forwardChannels.removeAll(channelNums);
    }

    @Override
    public void stopAllForwardChannels(boolean stopPublish) {
        forwardChannels.clear();
    }

    @Override
    public VideoEncoderType getVideoEncoderType(LiveConfig liveConfig) {
        return liveConfig == null ? null : liveConfig.encoderType;
    }

    @Override
    public void startVideoServerRecord(long channelId, String programId) {
        recordChannelId = channelId;
        recordProgramId = programId;
    }

    @Override
    public void stopVideoServerRecord() {
        recordProgramId = null;
    }
}
