/*
 * Stand-in for the live SDK's stream forwarding to other channels.
 */
package tv.athena.live.api.stream;

import java.util.List;

import tv.athena.live.api.entity.ChannelNum;
import tv.athena.live.api.stream.param.ForwardStreamParam;

public interface ILiveStreamForwardApi {

    int startForwardChannels(ForwardStreamParam param);

    void stopForwardChannels(List<ChannelNum> channelNums, boolean stopPublish);

    void stopAllForwardChannels(boolean stopPublish);
}
