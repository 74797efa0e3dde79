/*
 * Routes link-mic and live-interconnect traffic through the component API held in
 * mLinkMicRequestApi, which is set in onLiveApiCreate. The request methods (close, invite, reply
 * and heartbeat) each send a protobuf request and turn the callback into an event on the default
 * RxBus. That event carries a success or failure state and the original request. A single static
 * listener, attached to the API in onLiveApiCreate, turns server pushes into RxBus events in the
 * same way. Both paths write the shared static mConnectId, which callers read through getConnectId
 * and clear through resetConnectId.
 */
package com.yy.mobile.startlive.api.manager;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;
import com.yy.mobile.RxBus;
import com.yy.mobile.startlive.api.anchor.internal.StartLiveOptional;
import com.yy.mobile.startlive.event.LinkMicHeartBeatEvent;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectResultUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicLiveInterconnectInfoUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicLiveInterconnectUpdateBroadcastEvent;
import com.yy.mobile.startlive.event.LinkMicLiveInterconnectUpdateUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicRequestCloseInterconnectEvent;
import com.yy.mobile.startlive.event.LinkMicRequestInviteInterconnectEvent;
import com.yy.mobile.startlive.event.LinkMicRequestReplyInterconnectEvent;
import com.yy.mobile.startlive.event.RequestBaseEvent;
import com.yy.mobile.util.log.MLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.live.api.ILinkMicComponentApi;
import tv.athena.live.api.IYYLiveComponentApi;
import tv.athena.live.request.callback.FailureBody;
import tv.athena.live.request.callback.PbCallback;
import tv.athena.live.request.callback.SuccessBody;
import tv.athena.live.streambase.model.Channel;

/**
 * Singleton, reached only through getInstance because the constructor is private; one instance
 * serves all callers, and mConnectId and mListener are static as well.
 */
public class LinkMicRequestManager extends AbsLiveApiManager {
    private static final String TAG = "LinkMicRequestManager";

    /**
     * Null until onLiveApiCreate runs; every request and listener method reaches it only through
     * StartLiveOptional.wrapper(...).ifNotNull.
     */
    private ILinkMicComponentApi mLinkMicRequestApi;
    /**
     * 连麦
     */
    public static final int BZ_TYPE_LINK_MIC = 1;
    /**
     * 直播互连
     */
    public static final int BZ_TYPE_TRANS_LINK_MIC = 2;

    /**
     * Appends the current API reference to each message, so the log shows whether a call came
     * before or after onLiveApiCreate set the API.
     */
    private void logger(String msg) {
        MLog.info(TAG, msg + ", mLinkMicRequestApi = " + mLinkMicRequestApi);
    }


    /**
     * 直播互联，连麦 extend 参数
     */
    public static final String EXTEND_KEY_LINK_MIC_TYPE = "lianmaiType";

    // event state: 1 = request failed, 2 = request succeeded
    public void closeLiveInterconnect(@NotNull Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq req) {
        // Both callbacks build a fresh LinkMicRequestCloseInterconnectEvent and set originReq to
        // req, so a subscriber can tell which close request the result belongs to.
        logger("closeLiveInterconnect called, req = " + req);
        StartLiveOptional.wrapper(mLinkMicRequestApi).ifNotNull(t -> {
            t.closeLiveInterconnect(req, new PbCallback<Lpfm2ClientLiveinterconnect.CloseLiveInterconnectResp>() {
                @Override
                public void onMessageSuccess(@NotNull SuccessBody<Lpfm2ClientLiveinterconnect.CloseLiveInterconnectResp> successBody) {
                    logger("closeLiveInterconnect called, onMessageSuccess, successBody =" + successBody);
                    LinkMicRequestCloseInterconnectEvent event = new LinkMicRequestCloseInterconnectEvent();
                    Lpfm2ClientLiveinterconnect.CloseLiveInterconnectResp rsp = successBody.getRsp();
                    event.state = RequestBaseEvent.MESSAGE_SUCCESS;
                    // A success without a response body still posts a success event, only with
                    // baseResp left null.
                    event.baseResp = rsp == null ? null : rsp.baseResp;
                    event.originReq = req;
                    RxBus.getDefault().post(event);
                }

                @Override
                public void onMessageFail(@NotNull FailureBody failureBody) {
                    logger("closeLiveInterconnect called, onMessageFail, failureBody =" + failureBody);
                    LinkMicRequestCloseInterconnectEvent event = new LinkMicRequestCloseInterconnectEvent();
                    // On failure only state and originReq are set; baseResp keeps whatever the
                    // event class gives it by default.
                    event.state = RequestBaseEvent.MESSAGE_FAILURE;
                    event.originReq = req;
                    RxBus.getDefault().post(event);
                }

                @Nullable
                @Override
                public Channel getChannel() {
                    return null;
                }
            });
        });
    }

    /**
     * Besides posting the event, a successful invite stores the returned connectId in the shared
     * mConnectId that getConnectId reads.
     */
    public void inviteLiveInterconnect(@NotNull Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq req) {
        logger("inviteLiveInterconnect called, req = " + req);
        StartLiveOptional.wrapper(mLinkMicRequestApi).ifNotNull(t -> {
            t.inviteLiveInterconnect(req, new PbCallback<Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResp>() {
                @Override
                public void onMessageSuccess(@NotNull SuccessBody<Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResp> successBody) {
                    logger("inviteLiveInterconnect called, onMessageSuccess, successBody =" + successBody);
                    LinkMicRequestInviteInterconnectEvent event = new LinkMicRequestInviteInterconnectEvent();
                    Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResp rsp = successBody.getRsp();
                    // This overwrites any id left from an earlier push or invite; with no response
                    // body it becomes null rather than keeping the old value.
                    mConnectId =  rsp == null ? null : rsp.connectId;
                    event.state = RequestBaseEvent.MESSAGE_SUCCESS;
                    event.connectId = rsp == null ? null : rsp.connectId;
                    event.extend = rsp == null ? null : rsp.extend;
                    // Falls back to 0 when the response body is null, just as the object fields
                    // fall back to null.
                    event.waitSeconds = rsp == null ? 0 : rsp.waitSeconds;
                    event.baseResp = rsp == null ? null : rsp.baseResp;
                    event.originReq = req;
                    RxBus.getDefault().post(event);
                }

                @Override
                public void onMessageFail(@NotNull FailureBody failureBody) {
                    logger("inviteLiveInterconnect called, onMessageFail, failureBody =" + failureBody);
                    LinkMicRequestInviteInterconnectEvent event = new LinkMicRequestInviteInterconnectEvent();
                    event.state = RequestBaseEvent.MESSAGE_FAILURE;
                    event.originReq = req;
                    RxBus.getDefault().post(event);
                }

                @Nullable
                @Override
                public Channel getChannel() {
                    return null;
                }
            });
        });
    }

    /**
     * Passes the listener straight to the component API; nothing happens here when the API has not
     * been set.
     */
    public void addLinkMicListener(@NotNull ILinkMicComponentApi.AbsLinkMicListener listener) {
        logger("addLinkMicListener called");
        StartLiveOptional.wrapper(mLinkMicRequestApi).ifNotNull(t -> t.addLinkMicListener(listener));
    }

    public void removeLinkMicListener(@NotNull ILinkMicComponentApi.AbsLinkMicListener listener) {
        logger("removeLinkMicListener called");
        StartLiveOptional.wrapper(mLinkMicRequestApi).ifNotNull(t -> t.removeLinkMicListener(listener));
    }

    /**
     * A successful reply copies extend, liveAuthToken, liveInterconnectInfos and baseResp onto the
     * event. Unlike inviteLiveInterconnect, it leaves mConnectId alone.
     */
    public void replyInviteLiveInterconnect(@NotNull Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq req) {
        logger("replyInviteLiveInterconnect called, req = " + req);
        StartLiveOptional.wrapper(mLinkMicRequestApi).ifNotNull(t -> {
            t.replyInviteLiveInterconnect(req, new PbCallback<Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectResp>() {
                @Override
                public void onMessageSuccess(@NotNull SuccessBody<Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectResp> successBody) {
                    logger("replyInviteLiveInterconnect called, onMessageSuccess, successBody =" + successBody);
                    LinkMicRequestReplyInterconnectEvent event = new LinkMicRequestReplyInterconnectEvent();
                    Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectResp rsp = successBody.getRsp();
                    event.state = RequestBaseEvent.MESSAGE_SUCCESS;
                    event.extend = rsp == null ? null : rsp.extend;
                    event.liveAuthToken = rsp == null ? null : rsp.liveAuthToken;
                    event.liveInterconnectInfos = rsp == null ? null : rsp.liveInterconnectInfos;
                    event.baseResp = rsp == null ? null : rsp.baseResp;
                    event.originReq = req;
                    RxBus.getDefault().post(event);
                }

                @Override
                public void onMessageFail(@NotNull FailureBody failureBody) {
                    logger("replyInviteLiveInterconnect called, onMessageFail, failureBody =" + failureBody);
                    LinkMicRequestReplyInterconnectEvent event = new LinkMicRequestReplyInterconnectEvent();
                    event.state = RequestBaseEvent.MESSAGE_FAILURE;
                    event.originReq = req;
                    RxBus.getDefault().post(event);
                }

                @Nullable
                @Override
                public Channel getChannel() {
                    return null;
                }
            });
        });
    }

    /**
     * Each call sends exactly one heartbeat request; nothing in this method repeats it. Unlike the
     * other request methods, its callbacks write no log lines.
     */
    public void startTransConnectHeartbeat(@NotNull Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatReq req) {
        logger("startLinkMicconnectHeartbeat called, req = " + req);
        StartLiveOptional.wrapper(mLinkMicRequestApi).ifNotNull(t -> {
            t.liveInterconnectHeartbeat(req, new PbCallback<Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatResp>() {
                @Override
                public void onMessageSuccess(@NotNull SuccessBody<Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatResp> successBody) {
                    LinkMicHeartBeatEvent event = new LinkMicHeartBeatEvent();
                    Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatResp rsp = successBody.getRsp();
                    event.state = RequestBaseEvent.MESSAGE_SUCCESS;
                    // connectStatus and interconnectBzType default to 0 when the response body is
                    // null, so subscribers get 0 instead of a server value.
                    event.connectStatus = rsp == null ? 0 : rsp.connectStatus;
                    event.interconnectBzType = rsp == null ? 0 : rsp.interconnectBzType;
                    event.baseResp = rsp == null ? null : rsp.baseResp;
                    event.connectingInfo = rsp == null ? null : rsp.connectingInfo;
                    event.originReq = req;
                    RxBus.getDefault().post(event);
                }

                @Override
                public void onMessageFail(@NotNull FailureBody failureBody) {
                    LinkMicHeartBeatEvent event = new LinkMicHeartBeatEvent();
                    event.state = RequestBaseEvent.MESSAGE_FAILURE;
                    event.originReq = req;
                    RxBus.getDefault().post(event);
                }

                @Nullable
                @Override
                public Channel getChannel() {
                    return null;
                }
            });
        });
    }

    /****
     * static inner singleton implement<br/>
     */
    private static class Holder {
        /**
         * The holder idiom: the JVM creates INSTANCE when Holder is first touched, which happens
         * in getInstance, and class initialisation makes that single creation safe across threads.
         */
        private static final LinkMicRequestManager INSTANCE = new LinkMicRequestManager();
    }
    private LinkMicRequestManager() {
    }
    ////////////////////// 单播监听处理 //////////////////////////////////
    private void registerUnicast() {
        // Adds the static mListener to whatever API mLinkMicRequestApi holds at that moment, so it
        // has to run after the field is assigned.
        addLinkMicListener(mListener);
    }

    /**
     * One static listener shared by the singleton. Each override calls super, logs the payload,
     * copies its connectId into mConnectId and posts an event wrapping the whole push. Because it
     * is a single object, removing and re-adding it in onLiveApiCreate keeps it attached to at
     * most the current API.
     */
    private static ILinkMicComponentApi.AbsLinkMicListener mListener = new ILinkMicComponentApi.AbsLinkMicListener() {
        @Override
        public void onInviteLiveInterconnectResultUnicast(@NotNull Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast unicast) {
            super.onInviteLiveInterconnectResultUnicast(unicast);
            MLog.info(TAG, "onInviteLiveInterconnectResultUnicast called, unicast = " + unicast);
            // Pushes and invite responses both write mConnectId, and the last one to arrive wins.
            // For example, an invite response with id "a" followed by a push with id "b" leaves
            // getConnectId returning "b".
            mConnectId = unicast.connectId;
            RxBus.getDefault().post(new LinkMicInviteLiveInterconnectResultUnicastEvent(unicast));
        }

        @Override
        public void onInviteLiveInterconnectUnicast(@NotNull Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast unicast) {
            super.onInviteLiveInterconnectUnicast(unicast);
            MLog.info(TAG, "onInviteLiveInterconnectUnicast called, unicast = " + unicast);
            mConnectId = unicast.connectId;
            RxBus.getDefault().post(new LinkMicInviteLiveInterconnectUnicastEvent(unicast));
        }

        @Override
        public void onLiveInterconnectUpdateBroadcast(@NotNull Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast broadcast) {
            super.onLiveInterconnectUpdateBroadcast(broadcast);
            MLog.info(TAG, "onLiveInterconnectUpdateBroadcast called, broadcast = " + broadcast);
            mConnectId = broadcast.connectId;
            RxBus.getDefault().post(new LinkMicLiveInterconnectUpdateBroadcastEvent(broadcast));
        }

        @Override
        public void onLiveInterconnectUpdateUnicast(@NotNull Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast unicast) {
            super.onLiveInterconnectUpdateUnicast(unicast);
            MLog.info(TAG, "onLiveInterconnectUpdateUnicast called, unicast = " + unicast);
            mConnectId = unicast.connectId;
            RxBus.getDefault().post(new LinkMicLiveInterconnectUpdateUnicastEvent(unicast));
        }

        @Override
        public void onLiveInterconnectInfoUnicast(@NotNull Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast unicast) {
            super.onLiveInterconnectInfoUnicast(unicast);
            MLog.info(TAG, "onLiveInterconnectInfoUnicast called, unicast = " + unicast);
            mConnectId = unicast.connectId;
            RxBus.getDefault().post(new LinkMicLiveInterconnectInfoUnicastEvent(unicast));
        }
    };
    ////////////////////// 单播监听处理 //////////////////////////////////


    private static String mConnectId;
    /**
     * Resets to the empty string rather than null. A caller checking for "no connection" may
     * therefore see "" after a reset, but null before any id arrives or after an invite success
     * with no response body.
     */
    public void resetConnectId() {
        mConnectId = "";
    }
    /**
     * Returns the id from whichever came last: an invite response, a push, or a reset.
     */
    public String getConnectId() {
        return mConnectId;
    }
    /**
     * Key string for the live auth token, written the same way as the reply response field
     * liveAuthToken.
     */
    public static final String LINK_MIC_TOKEN = "liveAuthToken";


    /**
     * The first call loads Holder and creates the instance; later calls return that same object.
     */
    public static LinkMicRequestManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void onLiveApiCreate(@NotNull IYYLiveComponentApi liveApi) {
        super.onLiveApiCreate(liveApi);
        // mConnectId is assigned before registerUnicast, so when a push arrives the listener has
        // the component API behind it. Calling onLiveApiCreate a second time takes mListener off
        // the old API, swaps the API and adds mListener again to the new one.
        removeLinkMicListener(mListener);
        // The new API comes from the freshly created live API. registerUnicast then attaches
        // mListener to it, so pushes from the previous API no longer reach this manager.
        mLinkMicRequestApi = liveApi.getLinkMicApi();
        registerUnicast();
    }

}
