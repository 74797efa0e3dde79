/*
 * Stand-in for the live service's common messages: plain classes with the fields this library uses.
 */
package com.yy.lpfm2.clientproto.nano;

public class Lpfm2ClientBase {

    public static class BaseReq {
    }

    public static class BaseResp {
        public int code;
        public int bzCode;
        public String message;
        public String bzMessage;
    }
}
