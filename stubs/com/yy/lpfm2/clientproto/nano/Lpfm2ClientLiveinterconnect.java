/*
 * Stand-in for the live service's live interconnect (link-mic) messages: plain classes with the fields this library uses.
 */
package com.yy.lpfm2.clientproto.nano;

public class Lpfm2ClientLiveinterconnect {

    public static class CloseLiveInterconnectReq {
    }

    public static class CloseLiveInterconnectResp {
        public Lpfm2ClientBase.BaseResp baseResp;
    }

    public static class InviteLiveInterconnectReq {
    }

    public static class InviteLiveInterconnectResp {
        public Lpfm2ClientBase.BaseResp baseResp;
        public String connectId;
        public String extend;
        public int waitSeconds;
    }

    public static class ReplyInviteLiveInterconnectReq {
    }

    public static class ReplyInviteLiveInterconnectResp {
        public Lpfm2ClientBase.BaseResp baseResp;
        public String extend;
        public String liveAuthToken;
        public LiveInterconnectInfo[] liveInterconnectInfos;
    }

    public static class LiveInterconnectHeartbeatReq {
    }

    public static class LiveInterconnectHeartbeatResp {
        public Lpfm2ClientBase.BaseResp baseResp;
        public int connectStatus;
        public int interconnectBzType;
        public LiveInterconnectingInfo connectingInfo;
    }

    public static class LiveInterconnectInfo {
    }

    public static class LiveInterconnectingInfo {
    }

    public static class InviteLiveInterconnectResultUnicast {
        public String connectId;
    }

    public static class InviteLiveInterconnectUnicast {
        public String connectId;
    }

    public static class LiveInterconnectUpdateBroadcast {
        public String connectId;
    }

    public static class LiveInterconnectUpdateUnicast {
        public String connectId;
    }

    public static class LiveInterconnectInfosUnicast {
        public String connectId;
    }
}
