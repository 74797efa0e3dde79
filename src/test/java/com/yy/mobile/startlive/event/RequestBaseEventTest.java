/*
 * Checks how RequestBaseEvent.getCode and getMsg read the BaseResp: with none they give -1 and "",
 * with code 100 the business code and message, and for any other code the outer ones.
 */
package com.yy.mobile.startlive.event;

import static org.junit.Assert.*;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;

import org.junit.Test;

public class RequestBaseEventTest {

    @Test
    public void codeAndMessageComeFromTheBusinessPartOnlyForCode100() {
        LinkMicHeartBeatEvent event = new LinkMicHeartBeatEvent();
        // With no baseResp set, getCode and getMsg give -1 and "".
        assertEquals(-1, event.getCode());
        assertEquals("", event.getMsg());

        event.baseResp = new Lpfm2ClientBase.BaseResp();
        // Code 100 makes getCode return bzCode 7 and getMsg return "business".
        event.baseResp.code = 100;
        event.baseResp.message = "outer";
        event.baseResp.bzCode = 7;
        event.baseResp.bzMessage = "business";
        assertEquals(7, event.getCode());
        assertEquals("business", event.getMsg());

        // Any other code, such as 500, gives the outer code and message even though business
        // values are present.
        event.baseResp.code = 500;
        assertEquals(500, event.getCode());
        assertEquals("outer", event.getMsg());
    }
}
