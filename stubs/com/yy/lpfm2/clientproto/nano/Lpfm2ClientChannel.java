/*
 * Stand-in for the live service's channel messages: plain classes with the fields this library uses.
 */
package com.yy.lpfm2.clientproto.nano;

public class Lpfm2ClientChannel {

    public static class BindChannelReq {
        public int opt;
        public String sid;
        public String ssid;
    }

    public static class BindChannelResp {
        public Lpfm2ClientBase.BaseResp baseResp;
        public ChannelInfo channelInfo;
    }

    public static class ChannelInfo {
    }
}
