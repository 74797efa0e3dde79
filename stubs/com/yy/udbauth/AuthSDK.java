/*
 * Stand-in for the sign-in service, which is not rebuilt here: nobody is signed in, so there is no web token.
 */
package com.yy.udbauth;

public class AuthSDK {

    public static String getWebToken() {
        return "";
    }
}
