/*
 * Stand-in for the live SDK's room-info component.
 */
package tv.athena.live.api;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish;

import tv.athena.live.request.callback.BroadcastCallback;

public interface IRoomInfoComponentApi {

    String registerEndLiveUnicast(BroadcastCallback<Lpfm2ClientLivepublish.EndLiveUnicast> callback);

    void unRegisterEndLiveUnicast(String key);
}
