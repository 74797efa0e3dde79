/*
 * Holds the result of an interconnect heartbeat request. It adds the connection status, the
 * business type and the in-progress connection details to the inherited request, state and base
 * response.
 */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicHeartBeatEvent extends RequestBaseEvent<Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatReq> {
    public int connectStatus;
    public int interconnectBzType;
    public Lpfm2ClientLiveinterconnect.LiveInterconnectingInfo connectingInfo;

    @Override
    public String toString() {
        // Includes the inherited state, base response and original request, so one log line shows
        // the whole exchange.
        return "LinkMicHeartBeatEvent{" +
                "connectStatus=" + connectStatus +
                ", interconnectBzType=" + interconnectBzType +
                ", connectingInfo=" + connectingInfo +
                ", state=" + state +
                ", baseResp=" + baseResp +
                ", originReq=" + originReq +
                '}';
    }
}
