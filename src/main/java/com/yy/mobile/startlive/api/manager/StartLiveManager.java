/*
 * Wraps a single live component API for the anchor side: starting, stopping and configuring a
 * broadcast, plus protobuf requests for permission checks, start data, channel info edits and
 * channel binding. Each request method builds its message only when the returned Flowable is
 * subscribed, sends it through mLiveApi, and turns either callback into one event followed by
 * completion, so failures arrive as events marked MESSAGE_FAILURE rather than as onError. Each
 * start method reports its outcome by posting a StartLiveResultEvent on the default RxBus and
 * records the program id from step results into mProgramId. onLiveApiCreate must run before calls
 * can reach the API; it also moves the end-live unicast listener to the new API, and that listener
 * posts a parsed warning event on RxBus.
 */
package com.yy.mobile.startlive.api.manager;

import android.text.TextUtils;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientChannel;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish;
import com.yy.mobile.RxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.api.athroom.AthRoomManager;
import com.yy.mobile.sdkwrapper.yylive.LiveProtocol;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.startlive.api.anchor.StartLiveModuleManager;
import com.yy.mobile.startlive.api.anchor.internal.StartLiveOptional;
import com.yy.mobile.startlive.event.EditLiveChannelInfoRequestDataEvent;
import com.yy.mobile.startlive.event.NewPVideoWarnMessageInfoEvent;
import com.yy.mobile.startlive.event.RequestBaseEvent;
import com.yy.mobile.startlive.event.StartLivePrepareLiveRequestDataEvent;
import com.yy.mobile.startlive.event.StartLiveRequestBindChannelEvent;
import com.yy.mobile.startlive.event.StartLiveRequestCheckPermissionEvent;
import com.yy.mobile.startlive.event.StartLiveResultEvent;
import com.yy.mobile.util.log.MLog;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.mobilelive.IMobileLiveCore;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.live.api.IYYLiveComponentApi;
import tv.athena.live.api.LiveCallback;
import tv.athena.live.api.entity.AbsLiveParam;
import tv.athena.live.api.entity.LinkMicParam;
import tv.athena.live.api.entity.LunMicParam;
import tv.athena.live.api.entity.StartLiveParam;
import tv.athena.live.api.entity.StepResult;
import tv.athena.live.api.entity.VideoQuality;
import tv.athena.live.request.callback.BroadcastCallback;
import tv.athena.live.request.callback.FailureBody;
import tv.athena.live.request.callback.PbCallback;
import tv.athena.live.request.callback.SuccessBody;
import tv.athena.live.request.env.ServiceEnv;
import tv.athena.live.streambase.avptoken.AvpTokenManager;
import tv.athena.live.streambase.model.Channel;
import tv.athena.live.streambase.services.core.Unpack;

/**
 * 开播入口，最主要的类
 */
public class StartLiveManager extends AbsLiveApiManager {

  /**
   * Log tag shared by every log line in this class.
   */
  private static final String TAG = "StartLiveManager";
  /**
   * Component API that every delegating call goes through; onLiveApiCreate replaces it, and each
   * method reads its current value when it runs.
   */
  private IYYLiveComponentApi mLiveApi;
  /**
   * Key returned by the end-live unicast registration and needed to remove it again; it stays null
   * until a registration gets past both guards, and the unregister step is skipped while it is
   * empty.
   */
  private String mEndLiveUnicastKey;
  /**
   * 点播任务id/节目id
   */
  private String mProgramId;

  /**
   * Singleton built lazily through Holder. The base constructor has already handed over the live
   * API, so this default token callback reaches it.
   */
  private StartLiveManager() {
    //默认获取token方式
    setAuthTokenCallback(new AvpTokenManager.AuthTokenCallBack() {
      // Called each time a token is requested, so the current web token is fetched then rather
      // than one captured when the singleton was built.
      @NotNull
      @Override
      public String getAuthWebToken() {
        return AuthSDK.getWebToken();
      }
    });
  }

  /**
   * The JVM initializes Holder once, on the first getInstance call, so every caller shares the one
   * instance created there.
   */
  private static class Holder {
    private static final StartLiveManager INSTANCE = new StartLiveManager();
  }

  /**
   * Returns the single manager; the first call triggers construction.
   */
  public static StartLiveManager getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public void onLiveApiCreate(@NotNull IYYLiveComponentApi api) {
    super.onLiveApiCreate(api);
    // An earlier registration is dropped from the API it was made on before the API is replaced,
    // so repeated calls leave exactly one end-live listener, keyed by mEndLiveUnicastKey.
    unRegisterEndLiveUnicast();
    // Must follow the unregister step, because unRegisterEndLiveUnicast reads mLiveApi; assigning
    // first would try to remove the old key from the new API.
    this.mLiveApi = api;
    // Registers against the new API; if it or its room info API is null, registration returns
    // early and mEndLiveUnicastKey keeps its previous value.
    registerEndLiveUnicast();
  }

  /**
   * Appends the current mLiveApi to every message, so logs show which API instance, or null, each
   * call ran against.
   */
  private void logger(String msg) {
    MLog.info(TAG, msg + ", mLiveApi = " + mLiveApi);
  }

  /**
   * 查询主播开播权限接口
   */
  public Flowable<StartLiveRequestCheckPermissionEvent> checkLivePermission(long sid, long ssid,
                                                                            Lpfm2ClientBase.BaseReq baseReq) {
    logger("checkLivePermission called, sid = " + sid + ", ssid = " + ssid);

    // The request is built and sent only on subscription, and each subscription sends a fresh one;
    // either callback emits one event and then completes.
    return Flowable.create(new FlowableOnSubscribe<StartLiveRequestCheckPermissionEvent>() {
      @Override
      public void subscribe(final FlowableEmitter<StartLiveRequestCheckPermissionEvent> emitter) throws Exception {
        // sid and ssid go out as decimal strings, e.g. sid 123 becomes "123", together with the
        // fixed biz type and the caller's base request.
        Lpfm2ClientLivepublish.CheckLivePermissionReq checkLivePermissionReq =
          new Lpfm2ClientLivepublish.CheckLivePermissionReq();

        //直播业务类型
        checkLivePermissionReq.liveBzType = StartLiveModuleManager.YY_LIVE_BIZ_TYPE;
        //签约频道sid
        checkLivePermissionReq.sid = String.valueOf(sid);
        //签约子频道id
        checkLivePermissionReq.ssid = String.valueOf(ssid);
        //公共请求参数
        checkLivePermissionReq.baseReq = baseReq;

        // mLiveApi is read at subscribe time, so a subscription made after a later onLiveApiCreate
        // uses the newer API.
        StartLiveOptional.wrapper(mLiveApi).ifNotNull(api -> {
          api.checkLivePermission(checkLivePermissionReq,
            new PbCallback<Lpfm2ClientLivepublish.CheckLivePermissionResp>() {
              @Override
              public void onMessageFail(@NotNull FailureBody failureBody) {
                logger("checkLivePermission onMessageFail, failureBody = " + failureBody);
                StartLiveRequestCheckPermissionEvent startLiveRequestCheckPermissionEvent =
                  new StartLiveRequestCheckPermissionEvent();
                // A failed message becomes an event carrying only the failure state; no baseResp
                // or extend is filled in.
                startLiveRequestCheckPermissionEvent.state = RequestBaseEvent.MESSAGE_FAILURE;
                emitter.onNext(startLiveRequestCheckPermissionEvent);
                emitter.onComplete();
              }

              @Override
              public void onMessageSuccess(@NotNull SuccessBody<Lpfm2ClientLivepublish.CheckLivePermissionResp>
                                             successBody) {
                logger("checkLivePermission onMessageSuccess, successBody = " + successBody);
                Lpfm2ClientLivepublish.CheckLivePermissionResp bodyRsp = successBody.getRsp();
                StartLiveRequestCheckPermissionEvent startLiveComRequestCheckPermissionEvent =
                  new StartLiveRequestCheckPermissionEvent();
                // A missing response body still yields MESSAGE_SUCCESS with null baseResp and
                // extend, so subscribers must check baseResp themselves before trusting the
                // outcome.
                startLiveComRequestCheckPermissionEvent.baseResp = bodyRsp == null ? null : bodyRsp.baseResp;
                startLiveComRequestCheckPermissionEvent.state = RequestBaseEvent.MESSAGE_SUCCESS;
                startLiveComRequestCheckPermissionEvent.extend = bodyRsp == null ? null : bodyRsp.extend;
                emitter.onNext(startLiveComRequestCheckPermissionEvent);
                emitter.onComplete();
              }

              @Nullable
              @Override
              public Channel getChannel() {
                return null;
              }
            });
        });
      }
    }, BackpressureStrategy.LATEST);
  }


  /**
   * 初始化数据接口
   */
  public Flowable<StartLivePrepareLiveRequestDataEvent> prepareStartLiveData() {
    logger("prepareStartLiveData called");
    // Same one-event-then-complete pattern; the request is sent empty, with no fields set, and the
    // result is buffered until the subscriber requests it.
    return Flowable.create(new FlowableOnSubscribe<StartLivePrepareLiveRequestDataEvent>() {
      @Override
      public void subscribe(final FlowableEmitter<StartLivePrepareLiveRequestDataEvent> emitter) throws Exception {
        //初始化数据请求参数
        Lpfm2ClientLivepublish.PrepareStartLiveDataReq prepareStartLiveDataReq =
          new Lpfm2ClientLivepublish.PrepareStartLiveDataReq();

        // Nothing is sent unless the API is present when the subscription happens.
        StartLiveOptional.wrapper(mLiveApi).ifNotNull(api -> {
          api.prepareStartLiveData(prepareStartLiveDataReq,
            new PbCallback<Lpfm2ClientLivepublish.PrepareStartLiveDataResp>() {
              @Override
              public void onMessageFail(@NotNull FailureBody failureBody) {
                logger("prepareStartLiveData onMessageFail, failureBody = " + failureBody);
                StartLivePrepareLiveRequestDataEvent startLivePrepareLiveRequestDataEvent =
                  new StartLivePrepareLiveRequestDataEvent();
                startLivePrepareLiveRequestDataEvent.state = RequestBaseEvent.MESSAGE_FAILURE;
                emitter.onNext(startLivePrepareLiveRequestDataEvent);
                emitter.onComplete();
              }

              @Override
              public void onMessageSuccess(@NotNull SuccessBody<Lpfm2ClientLivepublish.PrepareStartLiveDataResp>
                                             successBody) {
                logger("prepareStartLiveData onMessageSuccess, successBody = " + successBody);
                Lpfm2ClientLivepublish.PrepareStartLiveDataResp bodyRsp = successBody.getRsp();
                StartLivePrepareLiveRequestDataEvent startLivePrepareLiveRequestDataEvent =
                  new StartLivePrepareLiveRequestDataEvent();
                // When the body is null, each copied field is null except livingTerminal, which
                // falls back to -1, so the event still reports success with empty data.
                startLivePrepareLiveRequestDataEvent.state = RequestBaseEvent.MESSAGE_SUCCESS;

                //基础业务
                startLivePrepareLiveRequestDataEvent.baseResp = bodyRsp == null ? null : bodyRsp.baseResp;
                //标题
                startLivePrepareLiveRequestDataEvent.title = bodyRsp == null ? null : bodyRsp.title;
                //默认封面
                startLivePrepareLiveRequestDataEvent.cover = bodyRsp == null ? null : bodyRsp.cover;
                //主播上次开播终端
                startLivePrepareLiveRequestDataEvent.livingTerminal = bodyRsp == null ? -1L : bodyRsp.livingTerminal;
                //频道信息
                startLivePrepareLiveRequestDataEvent.channelInfos = bodyRsp == null ? null : bodyRsp.channelInfos;
                // Exactly one item is emitted before completion on either path.
                emitter.onNext(startLivePrepareLiveRequestDataEvent);
                emitter.onComplete();
              }

              @Nullable
              @Override
              public Channel getChannel() {
                return null;
              }
            });
        });
      }
    }, BackpressureStrategy.BUFFER);
  }

  /**
   * 获取当前可用的清晰度列表
   */
  @Nullable
  public List<VideoQuality> getQualities() {
    logger("getQualities called");
    // Returns whatever the API reports, and may be null, as annotated, for example when no API has
    // been handed over yet.
    return StartLiveOptional.wrapper(mLiveApi).ifNotNullWithBack(IYYLiveComponentApi::getQualities);
  }

  /**
   * 修改直播标题与封面接口
   */
  public Flowable<EditLiveChannelInfoRequestDataEvent> editLiveChannelInfo(
    final Lpfm2ClientLivepublish.EditLiveChannelInfoReq req) {
    // Returns a Flowable that sends the edit only on subscription and emits one event, then
    // completes.
    logger("editLiveChannelInfo called");
    return Flowable.create(new FlowableOnSubscribe<EditLiveChannelInfoRequestDataEvent>() {
      @Override
      public void subscribe(final FlowableEmitter<EditLiveChannelInfoRequestDataEvent> emitter) throws Exception {
        // The caller's request object is changed in place, so after subscribing its null title or
        // cover URL reads as an empty string.
        if (req.title == null) {
          req.title = "";
        }
        if (req.uploadCoverUrl == null) {
          req.uploadCoverUrl = "";
        }
        // Sent through the API's base live API, so the request goes out only when both mLiveApi
        // and its getBaseLiveApi result are present.
        StartLiveOptional.wrapper(StartLiveOptional.wrapper(mLiveApi).ifNotNullWithBack(IYYLiveComponentApi::getBaseLiveApi)).ifNotNull(api -> {
          api.editLiveChannelInfo(req,
            new PbCallback<Lpfm2ClientLivepublish.EditLiveChannelInfoResp>() {
              @Override
              public void onMessageFail(FailureBody failureBody) {
                logger("editLiveChannelInfo onMessageFail, failureBody = " + failureBody);
                EditLiveChannelInfoRequestDataEvent editLiveChannelInfoRequestDataEvent =
                  new EditLiveChannelInfoRequestDataEvent();
                editLiveChannelInfoRequestDataEvent.state = RequestBaseEvent.MESSAGE_FAILURE;
                emitter.onNext(editLiveChannelInfoRequestDataEvent);
                emitter.onComplete();
              }

              @Override
              public void onMessageSuccess(SuccessBody<Lpfm2ClientLivepublish.EditLiveChannelInfoResp> successBody) {
                logger("editLiveChannelInfo onMessageSuccess, successBody = " + successBody);
                EditLiveChannelInfoRequestDataEvent editLiveChannelInfoRequestDataEvent =
                  new EditLiveChannelInfoRequestDataEvent();
                editLiveChannelInfoRequestDataEvent.state = RequestBaseEvent.MESSAGE_SUCCESS;
                // The raw response is passed on unchanged and may be null; no baseResp is
                // extracted here, unlike the other requests.
                editLiveChannelInfoRequestDataEvent.resp = successBody.getRsp();
                emitter.onNext(editLiveChannelInfoRequestDataEvent);
                emitter.onComplete();
              }

              @Nullable
              @Override
              public Channel getChannel() {
                return null;
              }
            });
        });
      }
    }, BackpressureStrategy.BUFFER);
  }

  /**
   * 当前状态变化是切后台回调
   */
  public void onBackground(boolean background) {
    logger("onBackground called, background" + background);
    // Passes the foreground or background flag straight to the API.
    StartLiveOptional.wrapper(mLiveApi).ifNotNull(api -> api.onBackground(background));
  }


  /**
   * 绑定频道接口
   */
  public Flowable<StartLiveRequestBindChannelEvent> bindChannel(final long sid, final long ssid, final int opt) {
    // No log line is written here, unlike the other request methods; the request is still built
    // and sent only on subscription.
    return Flowable.create(new FlowableOnSubscribe<StartLiveRequestBindChannelEvent>() {
      @Override
      public void subscribe(final FlowableEmitter<StartLiveRequestBindChannelEvent> emitter) throws Exception {
        // opt is copied as given, while sid and ssid become decimal strings.
        Lpfm2ClientChannel.BindChannelReq bindChannelReq = new Lpfm2ClientChannel.BindChannelReq();
        bindChannelReq.opt = opt;
        bindChannelReq.sid = String.valueOf(sid);
        bindChannelReq.ssid = String.valueOf(ssid);
        StartLiveOptional.wrapper(mLiveApi).ifNotNull(api -> {
          api.bindChannel(bindChannelReq, new PbCallback<Lpfm2ClientChannel.BindChannelResp>() {
            @Override
            public void onMessageFail(@NotNull FailureBody failureBody) {
              logger("bindChannel onMessageFail, failureBody = " + failureBody);
              StartLiveRequestBindChannelEvent startLiveComBindChannelReqEvent = new StartLiveRequestBindChannelEvent();
              startLiveComBindChannelReqEvent.state = RequestBaseEvent.MESSAGE_FAILURE;
              // opt is echoed onto the event on both paths, so a subscriber can tell which bind
              // operation a result belongs to.
              startLiveComBindChannelReqEvent.opt = opt;
              emitter.onNext(startLiveComBindChannelReqEvent);
              emitter.onComplete();
            }

            @Override
            public void onMessageSuccess(@NotNull SuccessBody<Lpfm2ClientChannel.BindChannelResp> successBody) {
              logger("bindChannel onMessageSuccess, successBody = " + successBody);
              Lpfm2ClientChannel.BindChannelResp bindChannelResp = successBody.getRsp();
              StartLiveRequestBindChannelEvent startLiveRequestBindChannelEvent = new StartLiveRequestBindChannelEvent();
              // A null body yields a success event with null baseResp and channelInfo.
              startLiveRequestBindChannelEvent.baseResp =
                bindChannelResp == null ? null : bindChannelResp.baseResp;
              startLiveRequestBindChannelEvent.state = RequestBaseEvent.MESSAGE_SUCCESS;
              startLiveRequestBindChannelEvent.opt = opt;
              startLiveRequestBindChannelEvent.channelInfo =
                bindChannelResp == null ? null : bindChannelResp.channelInfo;
              emitter.onNext(startLiveRequestBindChannelEvent);
              emitter.onComplete();
            }

            @Nullable
            @Override
            public Channel getChannel() {
              return null;
            }
          });
        });
      }
    }, BackpressureStrategy.BUFFER);
  }

  public void setAuthTokenCallback(@Nullable AvpTokenManager.AuthTokenCallBack authTokenCallBack) {
    logger("setAuthTokenCallback called, authTokenCallBack = " + authTokenCallBack);
    // Applies to the API held at call time; the constructor uses this path to install the default
    // web-token callback.
    StartLiveOptional.wrapper(mLiveApi).ifNotNull(api -> api.setAuthTokenCallback(authTokenCallBack));
  }

  private void registerSignalHandler(AbsLiveParam liveParam) {
    // Initializes LiveProtocol's event handler with the LiveRoomRxBus instance; the liveParam
    // argument does not affect what is done.
    LiveProtocol.Factory.get().initEventHandler(LiveRoomRxBus.getInstance());
  }


  /**
   * 普通开播
   */
  public void startLive(@NotNull StartLiveParam startLiveParam) {
    // Outcome is reported only through RxBus events typed START_LIVE_TYPE_NORMAL, never by a
    // return value.
    logger("startLive called, startLiveParam = " + startLiveParam);
    // The signal handler is set up before the start call, so it is in place before any callback
    // arrives.
    registerSignalHandler(startLiveParam);
    StartLiveOptional.wrapper(mLiveApi).ifNotNull(api -> {
      api.startLive(startLiveParam, new LiveCallback() {

        @Override
        public void onSuccess() {
          StartLiveResultEvent startLiveResultEvent = new StartLiveResultEvent();
          startLiveResultEvent.startLiveType = StartLiveResultEvent.START_LIVE_TYPE_NORMAL;
          startLiveResultEvent.startLiveSuccess = true;
          RxBus.getDefault().post(startLiveResultEvent);
        }


        @Override
        public void onStepResult(@NotNull StepResult stepResult) {
          // mProgramId changes only when a step carries the special param, so otherwise it keeps
          // the pid from an earlier start.
          if (stepResult.getYySpecialParam() != null) {
            mProgramId = stepResult.getYySpecialParam().pid;
            MLog.info(TAG, "startLive called, mProgramId = " + mProgramId);
          }
          // Only the normal start path writes the channel type into the current mobile live info;
          // the link-mic and lun-mic step handlers do not.
          CoreFactory.getCore(IMobileLiveCore.class).getCurrentMobileLiveInfo().cType =
            stepResult.getChannelType();
        }

        @Override
        public void onStepError(int code, @NotNull String error, @Nullable StepResult info) {
          // Failure event carries the step code, message and the optional step result, which may
          // be null.
          StartLiveResultEvent startLiveResultEvent = new StartLiveResultEvent();
          startLiveResultEvent.startLiveType = StartLiveResultEvent.START_LIVE_TYPE_NORMAL;
          startLiveResultEvent.startLiveSuccess = false;
          startLiveResultEvent.code = code;
          startLiveResultEvent.msg = error;
          startLiveResultEvent.stepResult = info;
          RxBus.getDefault().post(startLiveResultEvent);
        }
      });
    });
  }

  /**
   * 连麦开播
   */
  public void startLiveLinkMic(@NotNull LinkMicParam linkMicParam) {
    // Business type is switched before starting; stopLiveLinkMic sets it back to NORMAL_LIVE, and
    // stopLiveLunMic and stopLive leave it unchanged.
    LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.LINK_MIC_SECOND);
    logger("startLiveLinkMic called, linkMicParam = " + linkMicParam);
    registerSignalHandler(linkMicParam);
    // Builds extra publisher metadata with a single entry before the start call; this is the only
    // start path here that sets it, and no stop method here clears it.
    Map<Short, Integer> metaData = new HashMap<>();
    metaData.put((short) 100, 1);
    StreamPublisherManager.getInstance().setExtraMetaData(metaData);
    // Results are posted with START_LIVE_TYPE_LINK_MIC so subscribers can tell them from normal
    // and lun-mic starts.
    StartLiveOptional.wrapper(mLiveApi).ifNotNull(api -> {
      api.startLiveLinkMic(linkMicParam, new LiveCallback() {

        @Override
        public void onSuccess() {
          StartLiveResultEvent startLiveResultEvent = new StartLiveResultEvent();
          startLiveResultEvent.startLiveType = StartLiveResultEvent.START_LIVE_TYPE_LINK_MIC;
          startLiveResultEvent.startLiveSuccess = true;
          RxBus.getDefault().post(startLiveResultEvent);
        }

        @Override
        public void onStepResult(@NotNull StepResult stepResult) {
          // Same pid rule as startLive, without the channel type update.
          if (stepResult.getYySpecialParam() != null) {
            mProgramId = stepResult.getYySpecialParam().pid;
            MLog.info(TAG, "startLive called, mProgramId = " + mProgramId);
          }
        }

        @Override
        public void onStepError(int code, @NotNull String error, @Nullable StepResult info) {
          StartLiveResultEvent startLiveResultEvent = new StartLiveResultEvent();
          startLiveResultEvent.startLiveType = StartLiveResultEvent.START_LIVE_TYPE_LINK_MIC;
          startLiveResultEvent.startLiveSuccess = false;
          startLiveResultEvent.code = code;
          startLiveResultEvent.msg = error;
          startLiveResultEvent.stepResult = info;
          RxBus.getDefault().post(startLiveResultEvent);
        }
      });
    });
  }

  /**
   * 排麦对唱开播，包含排麦开播（inroom、outroom）以及对唱开播
   */
  public void startLiveLunMic(@NotNull LunMicParam lunMicParam) {
    // Unlike the link-mic path, this start changes neither the business type nor the publisher
    // metadata.
    logger("startLiveLunMic called，lunMicParam = " + lunMicParam);
    registerSignalHandler(lunMicParam);
    StartLiveOptional.wrapper(mLiveApi).ifNotNull(api -> {
      api.startLiveLunMic(lunMicParam, new LiveCallback() {

        @Override
        public void onSuccess() {
          StartLiveResultEvent startLiveResultEvent = new StartLiveResultEvent();
          startLiveResultEvent.startLiveType = StartLiveResultEvent.START_LIVE_TYPE_LUN_MIC;
          startLiveResultEvent.startLiveSuccess = true;
          RxBus.getDefault().post(startLiveResultEvent);
        }

        @Override
        public void onStepResult(@NotNull StepResult stepResult) {
          // Same pid rule as the other start paths; all three share the one mProgramId field.
          if (stepResult.getYySpecialParam() != null) {
            mProgramId = stepResult.getYySpecialParam().pid;
            MLog.info(TAG, "startLive called, mProgramId = " + mProgramId);
          }
        }

        @Override
        public void onStepError(int code, @NotNull String error, @Nullable StepResult info) {
          StartLiveResultEvent startLiveResultEvent = new StartLiveResultEvent();
          startLiveResultEvent.startLiveType = StartLiveResultEvent.START_LIVE_TYPE_LUN_MIC;
          startLiveResultEvent.startLiveSuccess = false;
          startLiveResultEvent.code = code;
          startLiveResultEvent.msg = error;
          startLiveResultEvent.stepResult = info;
          RxBus.getDefault().post(startLiveResultEvent);
        }
      });
    });
  }

  /**
   * Fast access is turned off first, and that call does not depend on mLiveApi, so it runs even
   * when no API is held.
   */
  public void stopLive() {
    logger("stopLive called");
    //退出时关闭快速接入
    AthRoomManager.INSTANCE.getVideoApi().enableFastAccess(false);
    // The stop itself is delegated only through the wrapper around the current API.
    StartLiveOptional.wrapper(mLiveApi).ifNotNull(IYYLiveComponentApi::stopLive);
  }

  public void stopLiveLinkMic() {
    logger("stopLiveLinkMic called");
    // Restores the normal business type that startLiveLinkMic replaced, before disabling fast
    // access and stopping.
    LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.NORMAL_LIVE);
    //退出时关闭快速接入
    AthRoomManager.INSTANCE.getVideoApi().enableFastAccess(false);
    StartLiveOptional.wrapper(mLiveApi).ifNotNull(IYYLiveComponentApi::stopLiveLinkMic);
  }

  public void stopLiveLunMic() {
    logger("stopLiveLunMic called");
    //退出时关闭快速接入
    AthRoomManager.INSTANCE.getVideoApi().enableFastAccess(false);
    StartLiveOptional.wrapper(mLiveApi).ifNotNull(IYYLiveComponentApi::stopLiveLunMic);
  }

  /**
   * The gear value is passed through unchanged; no range check is done here.
   */
  public void switchQuality(final int gear) {
    logger("switchQuality called, gear = " + gear);
    StartLiveOptional.wrapper(mLiveApi).ifNotNull(api -> api.switchQuality(gear));
  }

  /**
   * Returns the pid from the latest step result of any start path that carried one; null until
   * then, and no stop method clears it.
   */
  public String getProgramId() {
    return mProgramId;
  }

  /**
   * 设置服务环境
   */
  public void setServiceEnv(ServiceEnv serviceEnv) {
    // Forwarded to the API held at call time only.
    logger("setServiceEnv called, serviceEnv = " + serviceEnv);
    StartLiveOptional.wrapper(mLiveApi).ifNotNull(api -> api.setServiceEnv(serviceEnv));
  }


  /**
   * PCM转AAC，给非sdk内部开播调用的audio
   */
  public byte[] transPCM2AAC(byte[] pcmIn, int sampleRate, int channel) {
    // Delegates the PCM conversion with the given sample rate and channel count and returns the
    // API's output as is.
    return StartLiveOptional.wrapper(mLiveApi).ifNotNullWithBack(api -> api.transPCM2AAC(pcmIn, sampleRate, channel));

  }

  private void registerEndLiveUnicast() {
    // Without an API or room info API there is nothing to register on; returning early leaves the
    // previous key in place.
    if (mLiveApi == null) {
      MLog.warn(TAG, "registerEndLiveUnicast: ignore by live api null");
      return;
    }
    if (mLiveApi.getRoomInfoApi() == null) {
      MLog.warn(TAG, "registerEndLiveUnicast: ignore by roominfo api null");
      return;
    }
    // The returned key is kept so unRegisterEndLiveUnicast can remove exactly this listener later.
    mEndLiveUnicastKey = mLiveApi.getRoomInfoApi()
      .registerEndLiveUnicast(new BroadcastCallback<Lpfm2ClientLivepublish.EndLiveUnicast>() {
      @Override
      public void onBroadcast(SuccessBody<Lpfm2ClientLivepublish.EndLiveUnicast> successBody) {
        // Broadcasts with no body or no payload are dropped without posting anything.
        if(successBody == null) {
          return;
        }
        Lpfm2ClientLivepublish.EndLiveUnicast rsp = successBody.getRsp();
        if (rsp == null) {
          MLog.warn(TAG, "registerEndLiveUnicast.onBroadcast: ignore by null event");
          return;
        }

        //结束
        MLog.info(TAG, "nsl==endlive===" + rsp);
        // The payload's extend field is parsed into a warning event, which is then posted on the
        // default RxBus for UI listeners.
        NewPVideoWarnMessageInfoEvent pEvent = new NewPVideoWarnMessageInfoEvent();
        pEvent.parse(rsp.extend);
        RxBus.getDefault().post(pEvent);
      }

      @Override
      public boolean onBroadcastUnpack(Unpack unpack) {
        return false;
      }
    });
    MLog.info(TAG, "mEndLiveUnicastKey=" + mEndLiveUnicastKey);
  }

  private void unRegisterEndLiveUnicast() {
    // All three must hold; the key is not cleared afterwards and is overwritten only by the next
    // registration that passes both guards.
    if (mLiveApi != null && mLiveApi.getRoomInfoApi() != null && !TextUtils.isEmpty(mEndLiveUnicastKey)) {
      mLiveApi.getRoomInfoApi().unRegisterEndLiveUnicast(mEndLiveUnicastKey);
    }
  }

}
