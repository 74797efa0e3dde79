/*
 * Stand-in for the live SDK's main component of the room: start-live requests, settings, and the
 * other components and devices.
 */
package tv.athena.live.api;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientChannel;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish;

import java.util.List;

import tv.athena.live.api.entity.LinkMicParam;
import tv.athena.live.api.entity.LunMicParam;
import tv.athena.live.api.entity.StartLiveParam;
import tv.athena.live.api.entity.VideoQuality;
import tv.athena.live.api.stream.ILiveStreamForwardApi;
import tv.athena.live.api.stream.ILiveStreamPublishApi;
import tv.athena.live.api.stream.LiveConfigChangeListener;
import tv.athena.live.request.callback.PbCallback;
import tv.athena.live.request.env.ServiceEnv;
import tv.athena.live.streamanagerchor.IAudioFilter;
import tv.athena.live.streamanagerchor.api.IMicrophoneApi;
import tv.athena.live.streamanagerchor.api.IPublisherApi;
import tv.athena.live.streamanagerchor.api.IYLKCameraApi;
import tv.athena.live.streamanagerchor.bean.LiveConfig;
import tv.athena.live.streambase.avptoken.AvpTokenManager;

public interface IYYLiveComponentApi {

    void checkLivePermission(Lpfm2ClientLivepublish.CheckLivePermissionReq req,
                             PbCallback<Lpfm2ClientLivepublish.CheckLivePermissionResp> callback);

    void prepareStartLiveData(Lpfm2ClientLivepublish.PrepareStartLiveDataReq req,
                              PbCallback<Lpfm2ClientLivepublish.PrepareStartLiveDataResp> callback);

    void bindChannel(Lpfm2ClientChannel.BindChannelReq req, PbCallback<Lpfm2ClientChannel.BindChannelResp> callback);

    void startLive(StartLiveParam param, LiveCallback callback);

    void startLiveLinkMic(LinkMicParam param, LiveCallback callback);

    void startLiveLunMic(LunMicParam param, LiveCallback callback);

    void stopLive();

    void stopLiveLinkMic();

    void stopLiveLunMic();

    List<VideoQuality> getQualities();

    void switchQuality(int gear);

    int getCurrentQuality();

    LiveConfig getCurrentLiveConfig();

    void addLiveConfigChangeListener(LiveConfigChangeListener listener);

    void removeLiveConfigChangeListener(LiveConfigChangeListener listener);

    void onBackground(boolean background);

    void setAuthTokenCallback(AvpTokenManager.AuthTokenCallBack callBack);

    void setServiceEnv(ServiceEnv serviceEnv);

    byte[] transPCM2AAC(byte[] pcmIn, int sampleRate, int channel);

    IBaseStartLiveComponentApi getBaseLiveApi();

    IRoomInfoComponentApi getRoomInfoApi();

    ILinkMicComponentApi getLinkMicApi();

    ILiveStreamPublishApi getLiveStreamPublishApi();

    ILiveStreamForwardApi getLiveStreamForwardApi();

    IPublisherApi getPublisherApi();

    IMicrophoneApi getMicrophoneApi();

    IYLKCameraApi getCameraApi();

    IAudioFilter getAudioFilterApi();
}
