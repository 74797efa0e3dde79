/*
 * Stand-in for the live SDK's base start-live component.
 */
package tv.athena.live.api;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish;

import tv.athena.live.request.callback.PbCallback;

public interface IBaseStartLiveComponentApi {

    void editLiveChannelInfo(Lpfm2ClientLivepublish.EditLiveChannelInfoReq req,
                             PbCallback<Lpfm2ClientLivepublish.EditLiveChannelInfoResp> callback);
}
