/*
 * Stand-in for the live SDK's publisher state and server record.
 */
package tv.athena.live.streamanagerchor.api;

import tv.athena.live.streamanagerchor.Publisher;
import tv.athena.live.streamanagerchor.bean.LiveConfig;
import tv.athena.live.streamanagerchor.bean.VideoEncoderType;

public interface IPublisherApi {

    Publisher.AudioState getAudioState();

    Publisher.VideoState getVideoState();

    VideoEncoderType getVideoEncoderType(LiveConfig liveConfig);

    void startVideoServerRecord(long channelId, String programId);

    void stopVideoServerRecord();
}
