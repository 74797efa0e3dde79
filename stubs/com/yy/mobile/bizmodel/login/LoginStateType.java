/*
 * Stand-in for the host app's login states.
 */
package com.yy.mobile.bizmodel.login;

public enum LoginStateType {
    NotLogin, Logining, Logined
}
