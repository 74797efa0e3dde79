/*
 * Stand-in for the live SDK's link-mic component: its requests go to the LiveServer stand-in, and the
 * pushes the server sends go to the listeners it holds, each once.
 */
package tv.athena.live.standin;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.CloseLiveInterconnectResp;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResp;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatReq;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatResp;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectResp;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import tv.athena.live.api.ILinkMicComponentApi;
import tv.athena.live.request.callback.PbCallback;

public class LinkMicComponent implements ILinkMicComponentApi {

    private final Set<AbsLinkMicListener> mListeners = new CopyOnWriteArraySet<>();

    @Override
    public void closeLiveInterconnect(CloseLiveInterconnectReq req, PbCallback<CloseLiveInterconnectResp> callback) {
        LiveServer.keep("closeLiveInterconnect", req, callback);
    }

    @Override
    public void inviteLiveInterconnect(InviteLiveInterconnectReq req, PbCallback<InviteLiveInterconnectResp> callback) {
        LiveServer.keep("inviteLiveInterconnect", req, callback);
    }

    @Override
    public void replyInviteLiveInterconnect(ReplyInviteLiveInterconnectReq req,
                                            PbCallback<ReplyInviteLiveInterconnectResp> callback) {
        LiveServer.keep("replyInviteLiveInterconnect", req, callback);
    }

    @Override
    public void liveInterconnectHeartbeat(LiveInterconnectHeartbeatReq req,
                                          PbCallback<LiveInterconnectHeartbeatResp> callback) {
        LiveServer.keep("liveInterconnectHeartbeat", req, callback);
    }

    @Override
    public void addLinkMicListener(AbsLinkMicListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeLinkMicListener(AbsLinkMicListener listener) {
        mListeners.remove(listener);
    }

    /**
     * The server pushes a link-mic unicast or broadcast.
     */
    public void push(Object message) {
        for (AbsLinkMicListener listener : mListeners) {
            if (message instanceof InviteLiveInterconnectResultUnicast) {
                listener.onInviteLiveInterconnectResultUnicast((InviteLiveInterconnectResultUnicast) message);
            } else if (message instanceof InviteLiveInterconnectUnicast) {
                listener.onInviteLiveInterconnectUnicast((InviteLiveInterconnectUnicast) message);
            } else if (message instanceof LiveInterconnectUpdateBroadcast) {
                listener.onLiveInterconnectUpdateBroadcast((LiveInterconnectUpdateBroadcast) message);
            } else if (message instanceof LiveInterconnectUpdateUnicast) {
                listener.onLiveInterconnectUpdateUnicast((LiveInterconnectUpdateUnicast) message);
            } else if (message instanceof LiveInterconnectInfosUnicast) {
                listener.onLiveInterconnectInfoUnicast((LiveInterconnectInfosUnicast) message);
            }
        }
    }
}
