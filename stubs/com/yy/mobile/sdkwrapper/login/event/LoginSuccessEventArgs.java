/*
 * Stand-in for the host app's login-success event.
 */
package com.yy.mobile.sdkwrapper.login.event;

public class LoginSuccessEventArgs {
    public final long uid;

    public LoginSuccessEventArgs(long uid) {
        this.uid = uid;
    }
}
