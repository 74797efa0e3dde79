/*
 * Stand-in for the live SDK's forward parameters: the channels to forward the stream to.
 */
package tv.athena.live.api.stream.param;

import java.util.ArrayList;
import java.util.List;

import tv.athena.live.api.entity.ChannelNum;

public class ForwardStreamParam {
    public final List<ChannelNum> channelNums = new ArrayList<>();
}
