package com.yy.mobile.bizmodel.login;

/**
 * Stand-in for the host app's login states.
 */
public enum LoginStateType {
    NotLogin, Logining, Logined
}
