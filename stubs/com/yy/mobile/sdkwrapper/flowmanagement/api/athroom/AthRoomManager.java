/*
 * Stand-in for the host's holder of the live room and its video settings.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.athroom;

import tv.athena.live.api.IAthLiveRoom;
import tv.athena.live.standin.AthLiveRoom;

public class AthRoomManager {

    public static final AthRoomManager INSTANCE = new AthRoomManager();
    private final IAthLiveRoom mRoom = new AthLiveRoom();
    private final VideoApi mVideoApi = new VideoApi();

    public IAthLiveRoom getRoom() {
        return mRoom;
    }

    public VideoApi getVideoApi() {
        return mVideoApi;
    }

    public static class VideoApi {
        private boolean mFastAccess;

        public void enableFastAccess(boolean enable) {
            mFastAccess = enable;
        }

        public boolean isFastAccessEnabled() {
            return mFastAccess;
        }
    }
}
