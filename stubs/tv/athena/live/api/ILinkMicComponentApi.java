/*
 * Stand-in for the live SDK's link-mic component.
 */
package tv.athena.live.api;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

import tv.athena.live.request.callback.PbCallback;

public interface ILinkMicComponentApi {

    void closeLiveInterconnect(Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq req,
                               PbCallback<Lpfm2ClientLiveinterconnect.CloseLiveInterconnectResp> callback);

    void inviteLiveInterconnect(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq req,
                                PbCallback<Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResp> callback);

    void replyInviteLiveInterconnect(Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq req,
                                     PbCallback<Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectResp> callback);

    void liveInterconnectHeartbeat(Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatReq req,
                                   PbCallback<Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatResp> callback);

    void addLinkMicListener(AbsLinkMicListener listener);

    void removeLinkMicListener(AbsLinkMicListener listener);

    abstract class AbsLinkMicListener {
        public void onInviteLiveInterconnectResultUnicast(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast unicast) {
        }

        public void onInviteLiveInterconnectUnicast(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast unicast) {
        }

        public void onLiveInterconnectUpdateBroadcast(Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast broadcast) {
        }

        public void onLiveInterconnectUpdateUnicast(Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast unicast) {
        }

        public void onLiveInterconnectInfoUnicast(Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast unicast) {
        }
    }
}
