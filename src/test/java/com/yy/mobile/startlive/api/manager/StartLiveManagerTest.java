/*
 * Tests how StartLiveManager turns start and stop calls into live-server requests, and how it
 * reacts to the callbacks and responses for those requests. LiveServer keeps the last request for
 * each request name, and its callback or its succeed and fail methods play the server's answers.
 * The tests then check three things: the result events posted on the host bus, the program id and
 * channel type the manager records, and what reaches the SDK objects returned by TestHost.start().
 * StartLiveManager is a singleton whose state carries over between tests, so each test calls
 * TestHost.start() first and presets any value it later checks.
 */
package com.yy.mobile.startlive.api.manager;

import static org.junit.Assert.*;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientChannel;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish;
import com.yy.mobile.sdkwrapper.flowmanagement.api.athroom.AthRoomManager;
import com.yy.mobile.startlive.TestHost;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.startlive.event.*;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;
import tv.athena.live.api.IRoomInfoComponentApi;
import tv.athena.live.api.LiveCallback;
import tv.athena.live.api.entity.LinkMicParam;
import tv.athena.live.api.entity.LunMicParam;
import tv.athena.live.api.entity.StartLiveParam;
import tv.athena.live.api.entity.StepResult;
import tv.athena.live.api.entity.VideoQuality;
import tv.athena.live.request.env.YYServiceEnv;
import tv.athena.live.standin.LivePublisher;
import tv.athena.live.standin.LiveServer;
import tv.athena.live.standin.RoomInfoComponent;
import tv.athena.live.standin.YYLiveComponent;
import tv.athena.live.streambase.avptoken.AvpTokenManager;

@RunWith(RobolectricTestRunner.class)
public class StartLiveManagerTest {

    /**
     * One shared instance, not a fresh one per test, so the program id, biz type and channel type
     * set in one test stay for the next.
     */
    private final StartLiveManager manager = StartLiveManager.getInstance();

    /**
     * A null pid leaves the special param null. A later step built this way shows whether the
     * manager keeps the program id it already has.
     */
    private static StepResult step(int channelType, String pid) {
        StepResult.YySpecialParam special = null;
        if (pid != null) {
            special = new StepResult.YySpecialParam();
            special.pid = pid;
        }
        return new StepResult(channelType, special);
    }

    private static MobileLiveInfo liveInfo() {
        return CoreFactory.getCore(IMobileLiveCore.class).getCurrentMobileLiveInfo();
    }

    private static Lpfm2ClientBase.BaseResp baseResp() {
        Lpfm2ClientBase.BaseResp baseResp = new Lpfm2ClientBase.BaseResp();
        baseResp.code = 0;
        baseResp.message = "ok";
        return baseResp;
    }

    /**
     * Fast access is switched on first so that the stop can be seen turning it off. Comparing the
     * recorded request before and after with assertNotSame proves the stop sent a request of its
     * own rather than leaving the earlier one in place.
     */
    private static void assertStopReachesSdk(String name, Runnable stop) {
        AthRoomManager.INSTANCE.getVideoApi().enableFastAccess(true);
        LiveServer.Request before = LiveServer.last(name);
        stop.run();
        assertNotSame(before, LiveServer.last(name));
        assertFalse(AthRoomManager.INSTANCE.getVideoApi().isFastAccessEnabled());
    }

    /**
     * Pre-live requests emit exactly one event and then complete. In these tests state 2 marks a
     * server answer and state 1 a failure, so callers pass the state they expect.
     */
    private static <T extends RequestBaseEvent<?>> T single(TestSubscriber<T> subscriber, int state) {
        subscriber.assertValueCount(1).assertComplete();
        T event = subscriber.values().get(0);
        assertEquals(state, event.state);
        return event;
    }

    @Test
    public void normalStartPostsResultsAndTakesProgramIdAndChannelType() {
        TestHost.start();
        TestObserver<StartLiveResultEvent> results = TestHost.events(StartLiveResultEvent.class);
        StartLiveParam param = new StartLiveParam();
        manager.startLive(param);
        LiveServer.Request request = LiveServer.last("startLive");
        // The caller's StartLiveParam is passed through as the same object, not copied.
        assertSame(param, request.req);
        LiveCallback server = (LiveCallback) request.callback;

        // Channel type 5 and pid "pid-normal" from the step go straight into the manager's program
        // id and the current live info's cType.
        server.onStepResult(step(5, "pid-normal"));
        assertEquals("pid-normal", manager.getProgramId());
        assertEquals(5, liveInfo().cType);
        // A step with no special param still updates cType to 6 but keeps the program id
        // "pid-normal" from the earlier step.
        server.onStepResult(step(6, null));
        assertEquals("pid-normal", manager.getProgramId());
        assertEquals(6, liveInfo().cType);

        // Success followed by a step error posts two events in callback order. The manager does
        // not drop the second result after the first.
        server.onSuccess();
        StepResult failedStep = step(7, null);
        server.onStepError(403, "no permission", failedStep);
        results.assertValueCount(2);
        StartLiveResultEvent success = results.values().get(0);
        assertEquals(StartLiveResultEvent.START_LIVE_TYPE_NORMAL, success.startLiveType);
        assertTrue(success.startLiveSuccess);
        StartLiveResultEvent failure = results.values().get(1);
        assertEquals(StartLiveResultEvent.START_LIVE_TYPE_NORMAL, failure.startLiveType);
        assertFalse(failure.startLiveSuccess);
        assertEquals(403, failure.code);
        assertEquals("no permission", failure.msg);
        // The failing StepResult reaches the event as the same object, together with code 403 and
        // its message.
        assertSame(failedStep, failure.stepResult);
        results.dispose();

        assertStopReachesSdk("stopLive", manager::stopLive);
    }

    @Test
    public void linkMicStartSetsBizTypeAndMetaAndKeepsChannelType() {
        YYLiveComponent liveApi = TestHost.start();
        // The biz type is preset to NORMAL_LIVE so the test can see the link-mic start change it
        // and the link-mic stop restore it.
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.NORMAL_LIVE);
        // cType is preset to 11. The link-mic step below carries 12, and cType must still read 11
        // afterwards, because only the normal start copies the step's channel type.
        liveInfo().cType = 11;
        TestObserver<StartLiveResultEvent> results = TestHost.events(StartLiveResultEvent.class);

        manager.startLiveLinkMic(new LinkMicParam());
        assertEquals(LiveBizType.LINK_MIC_SECOND, LiveBizTypeHolder.getInstance().getLiveBizType());
        // Starting link mic also puts 1 under meta key 100 on the live publisher.
        assertEquals(Integer.valueOf(1), ((LivePublisher) liveApi.getLiveStreamPublishApi()).extraMetaData.get((short) 100));
        LiveCallback server = (LiveCallback) LiveServer.last("startLiveLinkMic").callback;
        server.onStepResult(step(12, "pid-link"));
        assertEquals("pid-link", manager.getProgramId());
        assertEquals(11, liveInfo().cType);
        server.onSuccess();
        // An error with a null StepResult is still posted as a failed link-mic result.
        server.onStepError(1, "link failed", null);

        results.assertValueCount(2);
        assertEquals(StartLiveResultEvent.START_LIVE_TYPE_LINK_MIC, results.values().get(0).startLiveType);
        assertTrue(results.values().get(0).startLiveSuccess);
        assertEquals(StartLiveResultEvent.START_LIVE_TYPE_LINK_MIC, results.values().get(1).startLiveType);
        assertEquals("link failed", results.values().get(1).msg);
        results.dispose();

        assertStopReachesSdk("stopLiveLinkMic", manager::stopLiveLinkMic);
        // Stopping link mic puts the biz type back to NORMAL_LIVE.
        assertEquals(LiveBizType.NORMAL_LIVE, LiveBizTypeHolder.getInstance().getLiveBizType());
    }

    @Test
    public void lunMicStartPostsLunMicResults() {
        TestHost.start();
        TestObserver<StartLiveResultEvent> results = TestHost.events(StartLiveResultEvent.class);
        manager.startLiveLunMic(new LunMicParam());
        LiveCallback server = (LiveCallback) LiveServer.last("startLiveLunMic").callback;
        server.onStepResult(step(22, "pid-lun"));
        assertEquals("pid-lun", manager.getProgramId());
        // The error comes before the success here. The event order follows the callback order: a
        // failure with code 2 first, then the success.
        server.onStepError(2, "lun failed", null);
        server.onSuccess();

        results.assertValueCount(2);
        assertEquals(StartLiveResultEvent.START_LIVE_TYPE_LUN_MIC, results.values().get(0).startLiveType);
        assertEquals(2, results.values().get(0).code);
        assertFalse(results.values().get(0).startLiveSuccess);
        assertTrue(results.values().get(1).startLiveSuccess);
        results.dispose();

        assertStopReachesSdk("stopLiveLunMic", manager::stopLiveLunMic);
    }

    @Test
    public void checkLivePermissionSendsTheRequestAndEmitsTheAnswer() {
        TestHost.start();
        Lpfm2ClientBase.BaseReq baseReq = new Lpfm2ClientBase.BaseReq();
        TestSubscriber<StartLiveRequestCheckPermissionEvent> events =
                manager.checkLivePermission(123L, 456L, baseReq).test();
        LiveServer.Request request = LiveServer.last("checkLivePermission");
        Lpfm2ClientLivepublish.CheckLivePermissionReq req = (Lpfm2ClientLivepublish.CheckLivePermissionReq) request.req;
        // The request carries biz type 1, and the two long ids become their decimal strings, 123 →
        // "123" and 456 → "456". The BaseReq given by the caller is kept by reference.
        assertEquals(1, req.liveBzType);
        assertEquals("123", req.sid);
        assertEquals("456", req.ssid);
        assertSame(baseReq, req.baseReq);
        // No event is emitted while the request is still unanswered.
        events.assertNoValues();

        Lpfm2ClientLivepublish.CheckLivePermissionResp rsp = new Lpfm2ClientLivepublish.CheckLivePermissionResp();
        rsp.baseResp = baseResp();
        rsp.extend = "{\"level\":2}";
        request.succeed(rsp);
        // Success gives one event in state 2 that keeps the response's BaseResp object and its
        // extend text unchanged.
        StartLiveRequestCheckPermissionEvent event = single(events, 2);
        assertSame(rsp.baseResp, event.baseResp);
        assertEquals("{\"level\":2}", event.extend);
    }

    @Test
    public void prepareStartLiveDataEmitsTheResponseFields() {
        TestHost.start();
        TestSubscriber<StartLivePrepareLiveRequestDataEvent> events = manager.prepareStartLiveData().test();
        Lpfm2ClientLivepublish.PrepareStartLiveDataResp rsp = new Lpfm2ClientLivepublish.PrepareStartLiveDataResp();
        rsp.baseResp = baseResp();
        rsp.title = "title";
        rsp.cover = "cover.png";
        rsp.livingTerminal = 3;
        rsp.channelInfos = new Lpfm2ClientChannel.ChannelInfo[]{new Lpfm2ClientChannel.ChannelInfo()};
        LiveServer.last("prepareStartLiveData").succeed(rsp);

        StartLivePrepareLiveRequestDataEvent event = single(events, 2);
        assertSame(rsp.baseResp, event.baseResp);
        assertEquals("title", event.title);
        assertEquals("cover.png", event.cover);
        assertEquals(3, event.livingTerminal);
        // The channel array is handed over as the same reference, not copied.
        assertSame(rsp.channelInfos, event.channelInfos);
    }

    @Test
    public void bindChannelSendsIdsAsStringsAndEmitsTheChannel() {
        TestHost.start();
        TestSubscriber<StartLiveRequestBindChannelEvent> events = manager.bindChannel(88L, 99L, 1).test();
        LiveServer.Request request = LiveServer.last("bindChannel");
        Lpfm2ClientChannel.BindChannelReq req = (Lpfm2ClientChannel.BindChannelReq) request.req;
        // opt 1 is passed through as it was given, and ids 88 and 99 become "88" and "99".
        assertEquals(1, req.opt);
        assertEquals("88", req.sid);
        assertEquals("99", req.ssid);

        Lpfm2ClientChannel.BindChannelResp rsp = new Lpfm2ClientChannel.BindChannelResp();
        rsp.baseResp = baseResp();
        rsp.channelInfo = new Lpfm2ClientChannel.ChannelInfo();
        request.succeed(rsp);
        StartLiveRequestBindChannelEvent event = single(events, 2);
        assertEquals(1, event.opt);
        assertSame(rsp.channelInfo, event.channelInfo);
        assertSame(rsp.baseResp, event.baseResp);
    }

    @Test
    public void editLiveChannelInfoSendsEmptyTextsForNullAndEmitsTheResponse() {
        TestHost.start();
        Lpfm2ClientLivepublish.EditLiveChannelInfoReq req = new Lpfm2ClientLivepublish.EditLiveChannelInfoReq();
        TestSubscriber<EditLiveChannelInfoRequestDataEvent> events = manager.editLiveChannelInfo(req).test();
        LiveServer.Request request = LiveServer.last("editLiveChannelInfo");
        assertSame(req, request.req);
        // Null title and cover url are replaced with "" on the caller's own request object, which
        // is the same object that is sent.
        assertEquals("", req.title);
        assertEquals("", req.uploadCoverUrl);

        Lpfm2ClientLivepublish.EditLiveChannelInfoResp rsp = new Lpfm2ClientLivepublish.EditLiveChannelInfoResp();
        request.succeed(rsp);
        assertSame(rsp, single(events, 2).resp);
    }

    @Test
    public void preLiveRequestsEmitStateOneOnFailure() {
        TestHost.start();
        // Each entry pairs a Flowable with the name its request is recorded under, so fail()
        // targets that call's request.
        Object[][] calls = {
                {manager.checkLivePermission(1L, 2L, null), "checkLivePermission"},
                {manager.prepareStartLiveData(), "prepareStartLiveData"},
                {manager.bindChannel(1L, 2L, 0), "bindChannel"},
                {manager.editLiveChannelInfo(new Lpfm2ClientLivepublish.EditLiveChannelInfoReq()), "editLiveChannelInfo"},
        };
        for (Object[] call : calls) {
            @SuppressWarnings("unchecked")
            TestSubscriber<RequestBaseEvent<?>> events = ((Flowable<RequestBaseEvent<?>>) call[0]).test();
            LiveServer.last((String) call[1]).fail(500, "server busy");
            // A failed request gives a single state-1 event with a null baseResp, for all four
            // pre-live calls.
            RequestBaseEvent<?> event = single(events, 1);
            assertNull(event.baseResp);
        }
    }

    @Test
    public void roomSettingsReachTheSdk() {
        YYLiveComponent liveApi = TestHost.start();
        VideoQuality quality = new VideoQuality();
        // Qualities added on the live component show up through the manager, which reads them from
        // that component.
        liveApi.qualities.add(quality);
        assertTrue(manager.getQualities().contains(quality));

        manager.switchQuality(3);
        assertEquals(3, liveApi.getCurrentQuality());
        manager.onBackground(true);
        assertTrue(liveApi.background);
        // The callback object is handed to the component by reference, so assertSame can check it.
        AvpTokenManager.AuthTokenCallBack tokenCallBack = () -> "token";
        manager.setAuthTokenCallback(tokenCallBack);
        assertSame(tokenCallBack, liveApi.authTokenCallBack);
        manager.setServiceEnv(YYServiceEnv.TEST);
        assertEquals(YYServiceEnv.TEST, liveApi.serviceEnv);
        byte[] pcm = {1, 2, 3, 4};
        // The PCM bytes, sample rate 44100 and channel count 2 reach the component unchanged.
        manager.transPCM2AAC(pcm, 44100, 2);
        assertArrayEquals(pcm, liveApi.pcm);
        assertEquals(44100, liveApi.pcmSampleRate);
        assertEquals(2, liveApi.pcmChannel);
    }

    @Test
    public void endLiveUnicastPostsItsParsedExtendOnce() {
        TestHost.start();
        // start() runs twice on purpose. Two pushes must still give exactly two events, one per
        // push, with no doubled handling after the second start.
        TestHost.start();
        RoomInfoComponent roomInfo = (RoomInfoComponent) TestHost.room().getLiveRoomComponentApi(IRoomInfoComponentApi.class);
        TestObserver<NewPVideoWarnMessageInfoEvent> events = TestHost.events(NewPVideoWarnMessageInfoEvent.class);

        Lpfm2ClientLivepublish.EndLiveUnicast unicast = new Lpfm2ClientLivepublish.EndLiveUnicast();
        unicast.extend = "{\"reason\":\"violation\",\"minutes\":\"30\"}";
        roomInfo.pushEndLiveUnicast(unicast);
        // Text that is not valid JSON still posts an event, but with an empty map instead of no
        // event.
        unicast.extend = "{not json";
        roomInfo.pushEndLiveUnicast(unicast);

        events.assertValueCount(2);
        Map<String, String> extendInfo = events.values().get(0).extendInfo;
        // The JSON object's two string values become the map entries reason → "violation" and
        // minutes → "30".
        assertEquals(2, extendInfo.size());
        assertEquals("violation", extendInfo.get("reason"));
        assertEquals("30", extendInfo.get("minutes"));
        assertTrue(events.values().get(1).extendInfo.isEmpty());
        events.dispose();
    }
}
