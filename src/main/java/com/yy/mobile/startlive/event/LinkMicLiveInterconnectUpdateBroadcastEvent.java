/*
 * Wraps an interconnect update broadcast as a single event object. The constructor stores the
 * message as is, null included.
 */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicLiveInterconnectUpdateBroadcastEvent {
    public Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast broadcast;

    public LinkMicLiveInterconnectUpdateBroadcastEvent(Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast broadcast) {
        this.broadcast = broadcast;
    }
}
