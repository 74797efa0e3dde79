/*
 * Stand-in for the live SDK's room, which hands out the components it has loaded.
 */
package tv.athena.live.api;

public interface IAthLiveRoom {

    void lazyLoadComponents(ComponentConfig componentConfig);

    void updateUid(long uid);

    <T> T getLiveRoomComponentApi(Class<T> componentApi);
}
