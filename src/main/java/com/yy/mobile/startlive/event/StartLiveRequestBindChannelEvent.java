/*
 * Holds the result of a bind-channel request: an opt value and the channel info, alongside the
 * inherited request, state and base response.
 */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientChannel;

public class StartLiveRequestBindChannelEvent extends RequestBaseEvent<Lpfm2ClientChannel.BindChannelReq> {
    public int opt;
    public Lpfm2ClientChannel.ChannelInfo channelInfo;

    @Override
    public String toString() {
        return "StartLiveRequestBindChannelEvent{" +
                "opt=" + opt +
                ", channelInfo=" + channelInfo +
                ", state=" + state +
                ", baseResp=" + baseResp +
                '}';
    }
}
