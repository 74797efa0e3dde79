/*
 * Stand-in for the host app's login-state event.
 */
package com.yy.mobile.sdkwrapper.login.event;

import com.yy.mobile.bizmodel.login.LoginStateType;

public class LoginStateEventArgs {
    public final LoginStateType mState;

    public LoginStateEventArgs(LoginStateType state) {
        mState = state;
    }
}
