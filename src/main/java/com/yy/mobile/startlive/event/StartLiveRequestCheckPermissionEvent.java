/*
 * Holds the result of a live-permission check request: an integer result and an extend string,
 * alongside the inherited request, state and base response.
 */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish;

public class StartLiveRequestCheckPermissionEvent extends RequestBaseEvent<Lpfm2ClientLivepublish.CheckLivePermissionReq> {
    public int result;
    public String extend;

    @Override
    public String toString() {
        return "StartLiveRequestCheckPermissionEvent{" +
                "result=" + result +
                ", extend='" + extend + '\'' +
                ", state=" + state +
                ", baseResp=" + baseResp +
                '}';
    }
}
