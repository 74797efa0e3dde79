/*
 * Wraps a unicast listing interconnect infos as a single event object. The constructor stores the
 * message as is, null included.
 */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicLiveInterconnectInfoUnicastEvent {
    public Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast unicast;

    public LinkMicLiveInterconnectInfoUnicastEvent(Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast unicast) {
        this.unicast = unicast;
    }
}
