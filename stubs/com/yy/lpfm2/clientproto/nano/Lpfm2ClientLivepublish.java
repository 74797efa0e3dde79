/*
 * Stand-in for the live service's live publishing messages: plain classes with the fields this library uses.
 */
package com.yy.lpfm2.clientproto.nano;

public class Lpfm2ClientLivepublish {

    public static class CheckLivePermissionReq {
        public int liveBzType;
        public String sid;
        public String ssid;
        public Lpfm2ClientBase.BaseReq baseReq;
    }

    public static class CheckLivePermissionResp {
        public Lpfm2ClientBase.BaseResp baseResp;
        public String extend;
    }

    public static class PrepareStartLiveDataReq {
    }

    public static class PrepareStartLiveDataResp {
        public Lpfm2ClientBase.BaseResp baseResp;
        public String title;
        public String cover;
        public long livingTerminal;
        public Lpfm2ClientChannel.ChannelInfo[] channelInfos;
    }

    public static class EditLiveChannelInfoReq {
        public String title;
        public String uploadCoverUrl;
    }

    public static class EditLiveChannelInfoResp {
        public Lpfm2ClientBase.BaseResp baseResp;
    }

    public static class EndLiveUnicast {
        public String extend;
    }
}
