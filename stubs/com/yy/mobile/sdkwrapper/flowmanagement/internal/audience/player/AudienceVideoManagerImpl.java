/*
 * Stand-in for the host's audience video manager: keeps the mixture flag it is given.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player;

public class AudienceVideoManagerImpl {

    private static final AudienceVideoManagerImpl INSTANCE = new AudienceVideoManagerImpl();
    public boolean videoNeedMixture = true;

    public static AudienceVideoManagerImpl getInstance() {
        return INSTANCE;
    }

    public void setVideoNeedMixture(boolean needMixture) {
        videoNeedMixture = needMixture;
    }
}
