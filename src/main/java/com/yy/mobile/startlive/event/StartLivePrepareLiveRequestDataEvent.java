/*
 * Holds the result of a prepare-start-live data request. It adds a title, a cover, the list of
 * channel infos and a livingTerminal value to the inherited request, state and base response.
 */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientChannel;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish;

import java.util.Arrays;

public class StartLivePrepareLiveRequestDataEvent extends RequestBaseEvent<Lpfm2ClientLivepublish.PrepareStartLiveDataReq> {
    public String    title;
    public String    cover;
    public Lpfm2ClientChannel.ChannelInfo[] channelInfos;
    public long      livingTerminal;

    @Override
    public String toString() {
        return "StartLivePrepareLiveRequestDataEvent{" +
                "title='" + title + '\'' +
                "cover='" + cover + '\'' +
                ", channelInfos=" + Arrays.toString(channelInfos) +
                ", livingTerminal=" + livingTerminal +
                ", state=" + state +
                ", baseResp=" + baseResp +
                '}';
    }
}
