/*
 * Stand-in for the live SDK's room-info component: holds the end-live receivers, each once, and hands
 * them the end-live unicasts the server pushes.
 */
package tv.athena.live.standin;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.athena.live.api.IRoomInfoComponentApi;
import tv.athena.live.request.callback.BroadcastCallback;
import tv.athena.live.request.callback.SuccessBody;

public class RoomInfoComponent implements IRoomInfoComponentApi {

    private final Map<String, BroadcastCallback<Lpfm2ClientLivepublish.EndLiveUnicast>> mEndLiveCallbacks =
            new ConcurrentHashMap<>();

    @Override
    public String registerEndLiveUnicast(BroadcastCallback<Lpfm2ClientLivepublish.EndLiveUnicast> callback) {
        String key = "endLive@" + Integer.toHexString(System.identityHashCode(callback));
        mEndLiveCallbacks.put(key, callback);
        return key;
    }

    @Override
    public void unRegisterEndLiveUnicast(String key) {
        mEndLiveCallbacks.remove(key);
    }

    /**
     * The server pushes an end-live unicast.
     */
    public void pushEndLiveUnicast(Lpfm2ClientLivepublish.EndLiveUnicast unicast) {
        for (BroadcastCallback<Lpfm2ClientLivepublish.EndLiveUnicast> callback : mEndLiveCallbacks.values()) {
            callback.onBroadcast(new SuccessBody<>(unicast));
        }
    }
}
