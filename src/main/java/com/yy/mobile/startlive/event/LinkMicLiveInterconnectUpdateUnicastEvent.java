/*
 * Wraps an interconnect update unicast as a single event object. The constructor stores the
 * message as is, null included.
 */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicLiveInterconnectUpdateUnicastEvent {
    public Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast unicast;

    public LinkMicLiveInterconnectUpdateUnicastEvent(Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast unicast) {
        this.unicast = unicast;
    }
}
