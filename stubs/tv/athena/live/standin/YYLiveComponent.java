/*
 * Stand-in for the live SDK's main room component: requests and start/stop go to the LiveServer
 * stand-in, settings are kept, and the other components come from its room. No media work is done.
 */
package tv.athena.live.standin;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientChannel;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import tv.athena.live.api.IAthLiveRoom;
import tv.athena.live.api.IBaseStartLiveComponentApi;
import tv.athena.live.api.ILinkMicComponentApi;
import tv.athena.live.api.IRoomInfoComponentApi;
import tv.athena.live.api.IYYLiveComponentApi;
import tv.athena.live.api.LiveCallback;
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

public class YYLiveComponent implements IYYLiveComponentApi {

    private final IAthLiveRoom mRoom;
    private final LivePublisher mPublisher = new LivePublisher();
    private final Microphone mMicrophone = new Microphone();
    private final Camera mCamera = new Camera();
    private final AudioFilter mAudioFilter = new AudioFilter();
    private final Set<LiveConfigChangeListener> mConfigListeners = new CopyOnWriteArraySet<>();
    private final LiveConfig mLiveConfig = new LiveConfig();
    private int mQuality;
    /** The qualities the server offers. */
    public final List<VideoQuality> qualities = new CopyOnWriteArrayList<>();
    public boolean background;
    public ServiceEnv serviceEnv;
    public AvpTokenManager.AuthTokenCallBack authTokenCallBack;
    public byte[] pcm;
    public int pcmSampleRate;
    public int pcmChannel;

    YYLiveComponent(IAthLiveRoom room) {
        mRoom = room;
    }

    @Override
    public void checkLivePermission(Lpfm2ClientLivepublish.CheckLivePermissionReq req,
                                    PbCallback<Lpfm2ClientLivepublish.CheckLivePermissionResp> callback) {
        LiveServer.keep("checkLivePermission", req, callback);
    }

    @Override
    public void prepareStartLiveData(Lpfm2ClientLivepublish.PrepareStartLiveDataReq req,
                                     PbCallback<Lpfm2ClientLivepublish.PrepareStartLiveDataResp> callback) {
        LiveServer.keep("prepareStartLiveData", req, callback);
    }

    @Override
    public void bindChannel(Lpfm2ClientChannel.BindChannelReq req, PbCallback<Lpfm2ClientChannel.BindChannelResp> callback) {
        LiveServer.keep("bindChannel", req, callback);
    }

    @Override
    public void startLive(StartLiveParam param, LiveCallback callback) {
        LiveServer.keep("startLive", param, callback);
    }

    @Override
    public void startLiveLinkMic(LinkMicParam param, LiveCallback callback) {
        LiveServer.keep("startLiveLinkMic", param, callback);
    }

    @Override
    public void startLiveLunMic(LunMicParam param, LiveCallback callback) {
        LiveServer.keep("startLiveLunMic", param, callback);
    }

    @Override
    public void stopLive() {
        LiveServer.keep("stopLive", null, null);
    }

    @Override
    public void stopLiveLinkMic() {
        LiveServer.keep("stopLiveLinkMic", null, null);
    }

    @Override
    public void stopLiveLunMic() {
        LiveServer.keep("stopLiveLunMic", null, null);
    }

    @Override
    public List<VideoQuality> getQualities() {
        return qualities;
    }

    @Override
    public void switchQuality(int gear) {
        mQuality = gear;
        for (LiveConfigChangeListener listener : mConfigListeners) {
            listener.onLiveConfigChange(mLiveConfig);
        }
    }

    @Override
    public int getCurrentQuality() {
        return mQuality;
    }

    @Override
    public LiveConfig getCurrentLiveConfig() {
        return mLiveConfig;
    }

    @Override
    public void addLiveConfigChangeListener(LiveConfigChangeListener listener) {
        mConfigListeners.add(listener);
    }

    @Override
    public void removeLiveConfigChangeListener(LiveConfigChangeListener listener) {
        mConfigListeners.remove(listener);
    }

    @Override
    public void onBackground(boolean background) {
        this.background = background;
    }

    @Override
    public void setAuthTokenCallback(AvpTokenManager.AuthTokenCallBack callBack) {
        authTokenCallBack = callBack;
    }

    @Override
    public void setServiceEnv(ServiceEnv serviceEnv) {
        this.serviceEnv = serviceEnv;
    }

    /**
     * There is no encoder here: the PCM and its format are kept, and nothing comes out.
     */
    @Override
    public byte[] transPCM2AAC(byte[] pcmIn, int sampleRate, int channel) {
        pcm = pcmIn;
        pcmSampleRate = sampleRate;
        pcmChannel = channel;
        return null;
    }

    @Override
    public IBaseStartLiveComponentApi getBaseLiveApi() {
        return mRoom.getLiveRoomComponentApi(IBaseStartLiveComponentApi.class);
    }

    @Override
    public IRoomInfoComponentApi getRoomInfoApi() {
        return mRoom.getLiveRoomComponentApi(IRoomInfoComponentApi.class);
    }

    @Override
    public ILinkMicComponentApi getLinkMicApi() {
        return mRoom.getLiveRoomComponentApi(ILinkMicComponentApi.class);
    }

    @Override
    public ILiveStreamPublishApi getLiveStreamPublishApi() {
        return mPublisher;
    }

    @Override
    public ILiveStreamForwardApi getLiveStreamForwardApi() {
        return mPublisher;
    }

    @Override
    public IPublisherApi getPublisherApi() {
        return mPublisher;
    }

    @Override
    public IMicrophoneApi getMicrophoneApi() {
        return mMicrophone;
    }

    @Override
    public IYLKCameraApi getCameraApi() {
        return mCamera;
    }

    @Override
    public IAudioFilter getAudioFilterApi() {
        return mAudioFilter;
    }
}
