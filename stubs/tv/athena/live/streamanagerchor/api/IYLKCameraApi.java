/*
 * Stand-in for the live SDK's camera.
 */
package tv.athena.live.streamanagerchor.api;

import android.graphics.Bitmap;
import android.view.View;

import tv.athena.live.streamanagerchor.bean.PreviewParams;
import tv.athena.live.streamanagerchor.bean.VideoOrientation;
import tv.athena.live.thunderapi.callback.IAthGPUProcess;
import tv.athena.live.thunderapi.callback.IAthVideoCaptureObserver;
import tv.athena.live.thunderapi.entity.AthThunderBoltImage;

public interface IYLKCameraApi {

    void startPreview(PreviewParams params);

    void stopPreview();

    boolean isPreviewing();

    boolean isCameraOpen();

    View videoView();

    void switchCamera();

    void switchFrontCamera(boolean front);

    boolean isFrontCamera();

    VideoOrientation getCameraFacing();

    void enableMirror(boolean enable);

    boolean isUseMirror();

    boolean isZoomSupport();

    float getMaxZoom();

    float setZoom(float zoom);

    int setCameraTorchOn(boolean on);

    boolean isCameraTorchOn();

    void setCameraFlashMode(boolean open);

    boolean isCameraFocusSupported();

    void setCameraFocusPositionInPreview(float x, float y);

    int setVideoCaptureOrientation(VideoOrientation orientation);

    void setVideoWaterMark(AthThunderBoltImage image);

    int setBackgroundPublishBitmap(Bitmap bitmap);

    Bitmap takeScreenShot();

    void setZOrderOnTop(boolean onTop);

    void setZOrderMediaOverlay(boolean onTop);

    void enableCameraYUVCapture();

    void registerVideoCaptureFrameObserver(IAthVideoCaptureObserver observer);

    void registerVideoCaptureTextureObserver(IAthGPUProcess process);

    void release();
}
