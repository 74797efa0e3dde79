/*
 * Stand-in for the host's role manager: remembers whether this user acts as the anchor.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.common;

public class RoleManager {

    private static final RoleManager INSTANCE = new RoleManager();
    private boolean mAnchorRole;

    public static RoleManager getInstance() {
        return INSTANCE;
    }

    public void setAnchorRole() {
        mAnchorRole = true;
    }

    public boolean isAnchorRole() {
        return mAnchorRole;
    }
}
