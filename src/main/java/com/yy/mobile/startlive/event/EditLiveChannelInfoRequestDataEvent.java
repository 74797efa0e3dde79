/*
 * Carries the reply to an edit-live-channel-info request, adding the typed response payload to the
 * inherited request, state and base response.
 */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish;

public class EditLiveChannelInfoRequestDataEvent extends RequestBaseEvent<Lpfm2ClientLivepublish.EditLiveChannelInfoReq> {
    public Lpfm2ClientLivepublish.EditLiveChannelInfoResp resp;

    @Override
    public String toString() {
        return "EditLiveChannelInfoRequestDataEvent{" +
                "resp='" + resp +
                '}';
    }
}
