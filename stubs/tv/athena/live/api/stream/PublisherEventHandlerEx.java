/*
 * Stand-in for the live SDK's publisher event handler.
 */
package tv.athena.live.api.stream;

import tv.athena.live.streamanagerchor.bean.OnPublisherLag;
import tv.athena.live.streamanagerchor.bean.VideoEncoderType;
import tv.athena.live.streamanagerchor.bean.YLKLocalVideoStats;

public interface PublisherEventHandlerEx {
    void onPublishSuccess(int streamType);

    void onPublishFailed(int streamType, int code, String message);

    void onVideoEncodeType(VideoEncoderType encodeType);

    void onVideoEncodeResolution(int width, int height);

    void onFirstLocalVideoFrameSent(int elapsed);

    void onFirstLocalAudioFrameSent(int elapsed);

    void onLocalVideoStats(YLKLocalVideoStats stats);

    void onVideoUploadRateEvent(int bitrate, int frameRate);

    void onAudioCaptureErrorEvent(long uid, int errorType);

    void onConnectionStatus(int status);

    void onVideoUploadPackageLossRate(int txPacketLossRate, int rtt);

    void onVideoDownloadPackageLossRate(int rxPacketLossRate, int rtt);

    void onPublishAuthFailed(boolean bPublish, int bizAuthStreamType, int bizAuthResult);

    void onPublishSdkAuthResult(int result);

    void onStartPublish(int data);

    void onStopPublish(int reason);

    void onPublishLagNotify(OnPublisherLag onPublisherLag);
}
