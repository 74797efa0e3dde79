/*
 * Signals completion of a close-interconnect request. It adds no fields, so callers read the
 * outcome through the inherited state, base response, getCode and getMsg.
 */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicRequestCloseInterconnectEvent extends RequestBaseEvent<Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq> {

    @Override
    public String toString() {
        return "LinkMicRequestCloseInterconnectEvent{" +
                "state=" + state +
                ", baseResp=" + baseResp +
                '}';
    }
}
