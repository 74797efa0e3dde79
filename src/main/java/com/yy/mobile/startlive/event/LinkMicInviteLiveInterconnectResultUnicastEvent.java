/*
 * Wraps an invite-interconnect result unicast as a single event object. The constructor stores the
 * given message as is, null included.
 */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicInviteLiveInterconnectResultUnicastEvent {
    public Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast unicast;

    public LinkMicInviteLiveInterconnectResultUnicastEvent(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast unicast) {
        this.unicast = unicast;
    }
}
