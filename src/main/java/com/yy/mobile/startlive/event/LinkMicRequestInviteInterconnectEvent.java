/*
 * Holds the result of an invite-interconnect request: a wait time in seconds, an extend string and
 * a connection id, alongside the inherited request, state and base response.
 */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicRequestInviteInterconnectEvent extends RequestBaseEvent<Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq> {
    public int waitSeconds;
    public String extend;
    public String connectId;

    @Override
    public String toString() {
        // Quotes the string fields so that null and empty values can be told apart in logs.
        return "LinkMicRequestInviteInterconnectEvent{" +
                "waitSeconds=" + waitSeconds +
                ", extend='" + extend + '\'' +
                ", connectId='" + connectId + '\'' +
                ", state=" + state +
                ", baseResp=" + baseResp +
                ", originReq=" + originReq +
                '}';
    }
}
