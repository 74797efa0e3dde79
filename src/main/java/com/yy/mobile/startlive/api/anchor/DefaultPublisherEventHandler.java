/*
 * Implements every publisher callback with an empty body except the two packet-loss callbacks,
 * which write the loss rate and round-trip time to the log. It can be registered wherever a
 * PublisherEventHandlerEx is required. A subclass only needs to override the callbacks it acts on,
 * and the rest drop their events.
 */
package com.yy.mobile.startlive.api.anchor;

import com.yy.mobile.util.log.MLog;

import tv.athena.live.api.stream.PublisherEventHandlerEx;
import tv.athena.live.streamanagerchor.bean.OnPublisherLag;
import tv.athena.live.streamanagerchor.bean.VideoEncoderType;
import tv.athena.live.streamanagerchor.bean.YLKLocalVideoStats;

public class DefaultPublisherEventHandler implements PublisherEventHandlerEx {

    private static final String TAG = "DefaultPublisherEventHandler";

    @Override
    public void onPublishSuccess(int streamType) {

    }

    @Override
    public void onPublishFailed(int streamType, int code, String message) {

    }

    @Override
    public void onVideoEncodeType(VideoEncoderType encodeType) {

    }

    @Override
    public void onVideoEncodeResolution(int width, int height) {

    }

    @Override
    public void onFirstLocalVideoFrameSent(int elapsed) {

    }

    @Override
    public void onFirstLocalAudioFrameSent(int elapsed) {

    }

    @Override
    public void onLocalVideoStats(YLKLocalVideoStats stats) {

    }


    @Override
    public void onVideoUploadRateEvent(int bitrate, int frameRate) {
    }

    @Override
    public void onAudioCaptureErrorEvent(long uid, int errorType) {
    }

    @Override
    public void onConnectionStatus(int status) {
    }


    /**
     * Upload and download loss use the same log format and differ only in one word of the message;
     * both values are logged exactly as passed in.
     */
    @Override
    public void onVideoUploadPackageLossRate(int txPacketLossRate, int rtt) {
        MLog.info(TAG, "rtt== Upload PacketLossRate =" + txPacketLossRate + "%, rtt = " + rtt + "ms");
    }

    @Override
    public void onVideoDownloadPackageLossRate(int rxPacketLossRate, int rtt) {
        MLog.info(TAG, "rtt== Download PacketLossRate =" + rxPacketLossRate + "%, rtt = " + rtt + "ms");
    }

    /**
     * Auth failures and the SDK auth result are ignored here, so a caller that needs them must
     * override these methods.
     */
    @Override
    public void onPublishAuthFailed(boolean bPublish, int bizAuthStreamType, int bizAuthResult) {

    }

    @Override
    public void onPublishSdkAuthResult(int result) {

    }

    @Override
    public void onStartPublish(int data) {

    }

    @Override
    public void onStopPublish(int reason) {

    }

    @Override
    public void onPublishLagNotify(OnPublisherLag onPublisherLag) {

    }
}
