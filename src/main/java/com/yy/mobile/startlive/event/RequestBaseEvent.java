/*
 * Serves as the common base for request-result events. It keeps the original request, a success or
 * failure flag and the server base response, and reduces that response to a single code and
 * message.
 */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;

abstract public class RequestBaseEvent<T> {
    public static final int MESSAGE_FAILURE = 1;
    public static final int MESSAGE_SUCCESS = 2;
    public T originReq;
    public int state;//1 fail 2 success;
    public Lpfm2ClientBase.BaseResp baseResp;

    /**
     * A top-level code of 100 defers to the business code. For example, code 100 with bzCode 3
     * gives 3, code 500 gives 500, and a missing response gives -1.
     */
    public int getCode() {
        if (baseResp != null) {
            if (baseResp.code == 100) {
                return baseResp.bzCode;
            } else {
                return baseResp.code;
            }
        }
        return -1;
    }

    /**
     * Mirrors getCode: it returns bzMessage when code is 100, message otherwise, and "" when there
     * is no response.
     */
    public String getMsg() {
        if (baseResp != null) {
            if (baseResp.code == 100) {
                return baseResp.bzMessage;
            } else {
                return baseResp.message;
            }
        }
        return "";
    }

    @Override
    public String toString() {
        return "RequestBaseEvent{" +
                "state=" + state +
                ", baseResp=" + baseResp +
                '}';
    }
}
