/*
 * Stand-in for the live SDK's engine: it holds the app id and scene id it was last given.
 */
package tv.athena.live.streambase;

public class YLKEngine {

    private static final YLKEngine INSTANCE = new YLKEngine();
    private int mAppId;
    private int mSceneId;

    public static YLKEngine getInstance() {
        return INSTANCE;
    }

    public int getCurAppId() {
        return mAppId;
    }

    public int getSceneId() {
        return mSceneId;
    }

    public synchronized int setAppIds(int appId, int sceneId) {
        mAppId = appId;
        mSceneId = sceneId;
        return 0;
    }
}
