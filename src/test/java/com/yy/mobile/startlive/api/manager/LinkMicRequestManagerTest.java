package com.yy.mobile.startlive.api.manager;

import static org.junit.Assert.*;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.*;
import com.yy.mobile.startlive.TestHost;
import com.yy.mobile.startlive.event.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;
import tv.athena.live.api.ILinkMicComponentApi;
import tv.athena.live.standin.LinkMicComponent;
import tv.athena.live.standin.LiveServer;

@RunWith(RobolectricTestRunner.class)
public class LinkMicRequestManagerTest {

    private final LinkMicRequestManager manager = LinkMicRequestManager.getInstance();

    /**
     * Answers the latest pending server request of the given name and returns the one event that
     * the answer posted. A null rsp fails the request with code 1 instead.
     */
    private static <T> T answer(Class<T> eventType, String request, Object rsp) {
        // The observer subscribes before the answer, so the event posted from the callback is
        // captured.
        TestObserver<T> events = TestHost.events(eventType);
        LiveServer.Request pending = LiveServer.last(request);
        if (rsp == null) {
            pending.fail(1, "failed");
        } else {
            pending.succeed(rsp);
        }
        // Exactly one event must follow each answer. Disposing the observer keeps it from
        // collecting events from later steps.
        events.assertValueCount(1).dispose();
        return events.values().get(0);
    }

    /**
     * Builds a base response with the given result code. The manager puts this object itself into
     * the event, which the assertSame checks rely on.
     */
    private static Lpfm2ClientBase.BaseResp baseResp(int code) {
        Lpfm2ClientBase.BaseResp baseResp = new Lpfm2ClientBase.BaseResp();
        baseResp.code = code;
        return baseResp;
    }

    @Test
    public void inviteTakesTheConnectIdAndCloseReportsItsResult() {
        TestHost.start();
        InviteLiveInterconnectReq inviteReq = new InviteLiveInterconnectReq();
        manager.inviteLiveInterconnect(inviteReq);
        InviteLiveInterconnectResp inviteRsp = new InviteLiveInterconnectResp();
        inviteRsp.baseResp = baseResp(0);
        inviteRsp.connectId = "connect-invite";
        inviteRsp.extend = "{}";
        inviteRsp.waitSeconds = 15;
        LinkMicRequestInviteInterconnectEvent invite =
                answer(LinkMicRequestInviteInterconnectEvent.class, "inviteLiveInterconnect", inviteRsp);
        // State 2 marks success. The response fields and the request object are passed through
        // unchanged.
        assertEquals(2, invite.state);
        assertEquals("connect-invite", invite.connectId);
        assertEquals("{}", invite.extend);
        assertEquals(15, invite.waitSeconds);
        assertSame(inviteRsp.baseResp, invite.baseResp);
        assertSame(inviteReq, invite.originReq);
        // The invite answer also leaves its connect id on the manager.
        assertEquals("connect-invite", manager.getConnectId());

        CloseLiveInterconnectReq closeReq = new CloseLiveInterconnectReq();
        manager.closeLiveInterconnect(closeReq);
        CloseLiveInterconnectResp closeRsp = new CloseLiveInterconnectResp();
        closeRsp.baseResp = baseResp(0);
        LinkMicRequestCloseInterconnectEvent close =
                answer(LinkMicRequestCloseInterconnectEvent.class, "closeLiveInterconnect", closeRsp);
        assertEquals(2, close.state);
        assertSame(closeRsp.baseResp, close.baseResp);
        assertSame(closeReq, close.originReq);

        // resetConnectId clears the id to the empty string.
        manager.resetConnectId();
        assertEquals("", manager.getConnectId());
    }

    @Test
    public void replyAndHeartbeatReportTheirResponses() {
        TestHost.start();
        ReplyInviteLiveInterconnectReq replyReq = new ReplyInviteLiveInterconnectReq();
        manager.replyInviteLiveInterconnect(replyReq);
        ReplyInviteLiveInterconnectResp replyRsp = new ReplyInviteLiveInterconnectResp();
        // Code 100 still yields a state-2 event, so state follows the server call succeeding, not
        // the code inside baseResp.
        replyRsp.baseResp = baseResp(100);
        replyRsp.extend = "{\"lianmaiType\":1}";
        replyRsp.liveAuthToken = "token";
        replyRsp.liveInterconnectInfos = new LiveInterconnectInfo[]{new LiveInterconnectInfo()};
        LinkMicRequestReplyInterconnectEvent reply =
                answer(LinkMicRequestReplyInterconnectEvent.class, "replyInviteLiveInterconnect", replyRsp);
        assertEquals(2, reply.state);
        assertEquals("{\"lianmaiType\":1}", reply.extend);
        assertEquals("token", reply.liveAuthToken);
        assertSame(replyRsp.liveInterconnectInfos, reply.liveInterconnectInfos);
        assertSame(replyReq, reply.originReq);

        LiveInterconnectHeartbeatReq heartbeatReq = new LiveInterconnectHeartbeatReq();
        manager.startTransConnectHeartbeat(heartbeatReq);
        LiveInterconnectHeartbeatResp heartbeatRsp = new LiveInterconnectHeartbeatResp();
        heartbeatRsp.baseResp = baseResp(0);
        heartbeatRsp.connectStatus = 1;
        // The manager's own bz type constant is echoed back unchanged in the heartbeat event.
        heartbeatRsp.interconnectBzType = LinkMicRequestManager.BZ_TYPE_TRANS_LINK_MIC;
        heartbeatRsp.connectingInfo = new LiveInterconnectingInfo();
        LinkMicHeartBeatEvent heartbeat = answer(LinkMicHeartBeatEvent.class, "liveInterconnectHeartbeat", heartbeatRsp);
        assertEquals(2, heartbeat.state);
        assertEquals(1, heartbeat.connectStatus);
        assertEquals(LinkMicRequestManager.BZ_TYPE_TRANS_LINK_MIC, heartbeat.interconnectBzType);
        assertSame(heartbeatRsp.connectingInfo, heartbeat.connectingInfo);
        assertSame(heartbeatReq, heartbeat.originReq);
    }

    @Test
    public void failuresCarryOnlyTheOriginalRequest() {
        TestHost.start();
        // All four requests are sent first so each has its own pending entry, which the loop then
        // fails by name.
        CloseLiveInterconnectReq closeReq = new CloseLiveInterconnectReq();
        manager.closeLiveInterconnect(closeReq);
        InviteLiveInterconnectReq inviteReq = new InviteLiveInterconnectReq();
        manager.inviteLiveInterconnect(inviteReq);
        ReplyInviteLiveInterconnectReq replyReq = new ReplyInviteLiveInterconnectReq();
        manager.replyInviteLiveInterconnect(replyReq);
        LiveInterconnectHeartbeatReq heartbeatReq = new LiveInterconnectHeartbeatReq();
        manager.startTransConnectHeartbeat(heartbeatReq);

        Object[][] failures = {
                {LinkMicRequestCloseInterconnectEvent.class, "closeLiveInterconnect", closeReq},
                {LinkMicRequestInviteInterconnectEvent.class, "inviteLiveInterconnect", inviteReq},
                {LinkMicRequestReplyInterconnectEvent.class, "replyInviteLiveInterconnect", replyReq},
                {LinkMicHeartBeatEvent.class, "liveInterconnectHeartbeat", heartbeatReq},
        };
        for (Object[] failure : failures) {
            // Each failure uses the same answer helper with a null response, so code 1 and
            // "failed" come back for every request.
            RequestBaseEvent<?> event = (RequestBaseEvent<?>) answer((Class<?>) failure[0], (String) failure[1], null);
            assertEquals(1, event.state);
            assertSame(failure[2], event.originReq);
            // A failed call has no response, so baseResp stays null.
            assertNull(event.baseResp);
        }
    }

    @Test
    public void pushesPostEventsAndSetTheConnectId() throws Exception {
        TestHost.start();
        LinkMicComponent linkMic = (LinkMicComponent) TestHost.room().getLiveRoomComponentApi(ILinkMicComponentApi.class);
        Object[] pushes = {new InviteLiveInterconnectResultUnicast(), new InviteLiveInterconnectUnicast(),
                new LiveInterconnectUpdateBroadcast(), new LiveInterconnectUpdateUnicast(), new LiveInterconnectInfosUnicast()};
        Class<?>[] events = {LinkMicInviteLiveInterconnectResultUnicastEvent.class, LinkMicInviteLiveInterconnectUnicastEvent.class,
                LinkMicLiveInterconnectUpdateBroadcastEvent.class, LinkMicLiveInterconnectUpdateUnicastEvent.class,
                LinkMicLiveInterconnectInfoUnicastEvent.class};
        for (int i = 0; i < pushes.length; i++) {
            // Each push's public connectId field is set by reflection, from connect-0 up to
            // connect-4.
            pushes[i].getClass().getField("connectId").set(pushes[i], "connect-" + i);
            // The observer is subscribed before the push so the event posted during push is
            // recorded.
            TestObserver<?> posted = TestHost.events(events[i]);
            linkMic.push(pushes[i]);
            posted.assertValueCount(1).dispose();
            // Each push replaces the manager's connect id with its own.
            assertEquals("connect-" + i, manager.getConnectId());
        }
    }

    @Test
    public void addedListenerGetsPushesUntilRemoved() {
        TestHost.start();
        LinkMicComponent linkMic = (LinkMicComponent) TestHost.room().getLiveRoomComponentApi(ILinkMicComponentApi.class);
        List<Object> received = new ArrayList<>();
        // Only the invite unicast callback records anything, so the list counts just those pushes.
        ILinkMicComponentApi.AbsLinkMicListener listener = new ILinkMicComponentApi.AbsLinkMicListener() {
            @Override
            public void onInviteLiveInterconnectUnicast(InviteLiveInterconnectUnicast unicast) {
                received.add(unicast);
            }
        };
        manager.addLinkMicListener(listener);
        InviteLiveInterconnectUnicast unicast = new InviteLiveInterconnectUnicast();
        linkMic.push(unicast);
        // The same object is pushed again after removal, so the list must still hold only the
        // first delivery.
        manager.removeLinkMicListener(listener);
        linkMic.push(unicast);
        assertEquals(1, received.size());
        assertSame(unicast, received.get(0));
    }
}
