/*
 * Holds the result of a reply-to-invite interconnect request: an extend string, the returned
 * interconnect infos and an auth token, plus the inherited request, state and base response.
 */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

import java.util.Arrays;

public class LinkMicRequestReplyInterconnectEvent extends RequestBaseEvent<Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq> {
    public String extend;
    public Lpfm2ClientLiveinterconnect.LiveInterconnectInfo[] liveInterconnectInfos;
    public String liveAuthToken;

    @Override
    public String toString() {
        // Arrays.toString prints each info and yields "null" for a null array; extend and the
        // original request are not printed.
        return "LinkMicRequestReplyInterconnectEvent{" +
                "liveInterconnectInfos=" + Arrays.toString(liveInterconnectInfos) +
                ", liveAuthToken='" + liveAuthToken + '\'' +
                ", state=" + state +
                ", baseResp=" + baseResp +
                '}';
    }
}
