/*
 * Stand-in for the live SDK's stream publishing.
 */
package tv.athena.live.api.stream;

import java.util.Map;

import tv.athena.live.api.stream.param.PublishStreamParam;
import tv.athena.live.streambase.YLKLive;

public interface ILiveStreamPublishApi {

    void addPublisherEventHandler(PublisherEventHandlerEx handler);

    void removePublisherEventHandler(PublisherEventHandlerEx handler);

    void joinMediaChannel(long uid, String topSid, String subSid);

    void leaveMediaChannel();

    int startAudioPublish(boolean isFirstMic);

    int startAudioGroupPublish(YLKLive.MediaMode mediaMode);

    int startVideoPublish(PublishStreamParam param);

    void stopAudioPublish();

    void stopAudioGroupPublish();

    void stopVideoPublish();

    boolean isAudioGroupPublishMode();

    void setExtraMetaData(Map<Short, Integer> metaData);
}
