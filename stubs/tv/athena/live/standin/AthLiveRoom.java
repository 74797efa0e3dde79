/*
 * Stand-in for the live SDK's room: it builds each component once when it is loaded, hands out only
 * loaded ones, and keeps the uid it is given.
 */
package tv.athena.live.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.athena.live.api.ComponentConfig;
import tv.athena.live.api.IAthLiveRoom;
import tv.athena.live.api.IBaseStartLiveComponentApi;
import tv.athena.live.api.ILinkMicComponentApi;
import tv.athena.live.api.IRoomInfoComponentApi;
import tv.athena.live.api.IYYChannelComponentApi;
import tv.athena.live.api.IYYLiveComponentApi;

public class AthLiveRoom implements IAthLiveRoom {

    private final Map<Class<?>, Object> mComponents = new ConcurrentHashMap<>();
    private volatile long mUid;

    @Override
    public void lazyLoadComponents(ComponentConfig componentConfig) {
        for (Class<?> componentApi : componentConfig.getComponents()) {
            mComponents.computeIfAbsent(componentApi, this::create);
        }
    }

    private Object create(Class<?> componentApi) {
        if (componentApi == IYYLiveComponentApi.class) {
            return new YYLiveComponent(this);
        } else if (componentApi == IRoomInfoComponentApi.class) {
            return new RoomInfoComponent();
        } else if (componentApi == ILinkMicComponentApi.class) {
            return new LinkMicComponent();
        } else if (componentApi == IBaseStartLiveComponentApi.class) {
            return (IBaseStartLiveComponentApi) (req, callback) -> LiveServer.keep("editLiveChannelInfo", req, callback);
        } else if (componentApi == IYYChannelComponentApi.class) {
            return new IYYChannelComponentApi() {
            };
        }
        throw new IllegalArgumentException("no such component: " + componentApi);
    }

    @Override
    public void updateUid(long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }

    @Override
    public <T> T getLiveRoomComponentApi(Class<T> componentApi) {
        return componentApi.cast(mComponents.get(componentApi));
    }
}
