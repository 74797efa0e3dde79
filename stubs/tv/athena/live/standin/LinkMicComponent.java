/*
 * Stand-in for the live SDK's link-mic component: its requests go to the LiveServer stand-in, and the
 * pushes the server sends go to the listeners it holds, each once.
 */
package tv.athena.live.standin;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.*;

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
            if (message instanceof InviteLiveInterconnectResultUnicast unicast) {
                listener.onInviteLiveInterconnectResultUnicast(unicast);
            } else if (message instanceof InviteLiveInterconnectUnicast unicast) {
                listener.onInviteLiveInterconnectUnicast(unicast);
            } else if (message instanceof LiveInterconnectUpdateBroadcast broadcast) {
                listener.onLiveInterconnectUpdateBroadcast(broadcast);
            } else if (message instanceof LiveInterconnectUpdateUnicast unicast) {
                listener.onLiveInterconnectUpdateUnicast(unicast);
            } else if (message instanceof LiveInterconnectInfosUnicast unicast) {
                listener.onLiveInterconnectInfoUnicast(unicast);
            }
        }
    }
}
