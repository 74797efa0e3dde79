/*
 * Wraps an incoming invite-interconnect unicast as a single event object. The constructor stores
 * the message as is, null included.
 */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicInviteLiveInterconnectUnicastEvent {
    public Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast unicast;

    public LinkMicInviteLiveInterconnectUnicastEvent(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast unicast) {
        this.unicast = unicast;
    }
}
