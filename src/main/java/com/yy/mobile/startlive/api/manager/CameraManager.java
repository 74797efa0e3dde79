/*
 * Exposes the anchor camera API through a single instance that the Holder class creates on first
 * use. The base constructor registers that instance as a listener, and onLiveApiCreate later
 * stores the camera API reference that every method reads through StartLiveOptional. Queries that
 * return objects, such as facing, screenshot and preview view, give null before that reference
 * arrives. Starting and stopping the preview also switches keep-screen-on, which setKeepScreenOn
 * applies to the view it gets from videoView.
 */
package com.yy.mobile.startlive.api.manager;

import android.graphics.Bitmap;
import android.view.View;

import com.yy.mobile.startlive.api.anchor.internal.StartLiveOptional;
import com.yy.mobile.util.log.MLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.live.api.IYYLiveComponentApi;
import tv.athena.live.streamanagerchor.api.IYLKCameraApi;
import tv.athena.live.streamanagerchor.bean.PreviewParams;
import tv.athena.live.streamanagerchor.bean.VideoOrientation;
import tv.athena.live.thunderapi.callback.IAthGPUProcess;
import tv.athena.live.thunderapi.callback.IAthVideoCaptureObserver;
import tv.athena.live.thunderapi.entity.AthThunderBoltImage;

/**
 * Singleton wrapper around IYLKCameraApi. Every call is a no-op while the camera API has not been
 * handed over yet, and a call with a result then gives false, 0 or -1. Most calls log the current
 * API reference as well.
 */
public class CameraManager extends AbsLiveApiManager {

    private static final String TAG = "CameraManager";

    /**
     * Null until onLiveApiCreate assigns it, and overwritten on each later callback; methods read
     * it at call time rather than caching it.
     */
    private IYLKCameraApi mYLKCameraApi;

    /**
     * Private so that only Holder creates the instance; the implicit super call still registers it
     * with StartLiveModuleManager.
     */
    private CameraManager() {
    }

    /**
     * Holder is initialised on the first call, so the instance and its listener registration are
     * created once and lazily, following JVM class-initialisation rules.
     */
    public static CameraManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Appends the current reference, so a log line showing null marks a call that was skipped.
     */
    private void logger(String message) {
        MLog.info(TAG, message + ", mYLKCameraApi = " + mYLKCameraApi);
    }

    @Override
    public void onLiveApiCreate(@NotNull IYYLiveComponentApi liveApi) {
        super.onLiveApiCreate(liveApi);
        // Later calls use this reference; if getCameraApi returns null, they stay skipped.
        mYLKCameraApi = liveApi.getCameraApi();
    }

    /**
     * 是否开启镜像观看
     *
     * @param enableMirror 是否开启镜像
     */
    public void enableMirror(boolean enableMirror) {
        logger("enableMirror called, enable = " + enableMirror);
        StartLiveOptional.wrapper(mYLKCameraApi).ifNotNull(t -> t.enableMirror(enableMirror));
    }

    /**
     * 判断是前置相机还是后置相机
     *
     * @return 相机 videoOrientation.FRONT, videoOrientation.BACK, videoOrientation.UNKNOWN
     */
    @Nullable
    public VideoOrientation getCameraFacing() {
        logger("getCameraFacing called");
        // Uses the overload without a default, so the result is null, not UNKNOWN, when there is
        // no API; hence the @Nullable.
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(IYLKCameraApi::getCameraFacing);
    }

    /**
     * 获取相机最大缩放
     *
     * @return maxZoom 0.0 表示不支持缩放
     */
    public float getMaxZoom() {
        logger("getMaxZoom called");
        // The 0f default equals the documented "no zoom support" value, so a missing API looks
        // like a camera that cannot zoom.
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(IYLKCameraApi::getMaxZoom, 0f);
    }

    /**
     * 是否支持相机聚焦
     *
     * @return true表示支持聚焦，false表示不支持。
     */
    public boolean isCameraFocusSupported() {
        logger("isCameraFocusSupported called");
        // Without an API this returns false, the same answer as a camera without focus support, so
        // callers cannot tell the two cases apart.
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(IYLKCameraApi::isCameraFocusSupported, false);
    }

    /**
     * 获取相机的打开状态
     *
     * @return true表示相机已经打开，false表示没有打开。
     */
    public boolean isCameraOpen() {
        logger("isCameraOpen called");
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(IYLKCameraApi::isCameraOpen, false);
    }

    /**
     * 当前手电筒是否打开。
     *
     * @return true表示手电筒已经打开，false表示没有打开。
     */
    public boolean isCameraTorchOn() {
        logger("isCameraTorchOn called");
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(IYLKCameraApi::isCameraTorchOn, false);
    }

    /**
     * 当前是否是前置摄像头。
     *
     * @return true表示前置摄像头，false表示不是。
     */
    public boolean isFrontCamera() {
        logger("isFrontCamera called");
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(IYLKCameraApi::isFrontCamera, false);
    }

    /**
     * 获取相机当前的预览状态。
     *
     * @return true表示相机已经预览状态， false表示没有预览状态.
     */
    public boolean isPreviewing() {
        logger("isPreviewing called");
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(IYLKCameraApi::isPreviewing, false);
    }

    /**
     * 当前是否开启镜像。
     *
     * @return true表示开启镜像，false表示没有开启.
     */
    public boolean isUseMirror() {
        logger("isUseMirror called");
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(IYLKCameraApi::isUseMirror, false);
    }

    /**
     * 是否支持缩放
     *
     * @return true表示支持缩放，false表示不支持缩放
     */
    public boolean isZoomSupport() {
        logger("isZoomSupport called");
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(IYLKCameraApi::isZoomSupport, false);
    }

    /**
     * 设置后台推流的图片。
     *
     * @param backgroundPublishBitmap 设置后台推流的图片.
     * @return 返回 > 0 方法调用成功。 返回 <= 0，错误码。
     */
    public int setBackgroundPublishBitmap(@Nullable Bitmap backgroundPublishBitmap) {
        logger("setBackgroundPublishBitmap called, bitmap = " +backgroundPublishBitmap);
        // The -1 default falls in the documented <= 0 error range, so a missing API reads as a
        // failure code.
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(t -> t.setBackgroundPublishBitmap(backgroundPublishBitmap), -1);
    }

    /**
     * 设置相机的flash开闭
     */
    public void setCameraFlashMode(boolean open) {
        logger("setCameraFlashMode called, enable =" + open);
        StartLiveOptional.wrapper(mYLKCameraApi).ifNotNull(t -> t.setCameraFlashMode(open));
    }

    /**
     * 设置相机在预览视图上的聚焦区域
     */
    public void setCameraFocusPositionInPreview(float x, float y) {
        logger("setCameraFocusPositionInPreview called, x = " + x + ",y = " + y);
        StartLiveOptional.wrapper(mYLKCameraApi).ifNotNull(t -> t.setCameraFocusPositionInPreview(x, y));
    }

    /**
     * 开启关闭手电筒。
     *
     * @param open true表示打开，false表示关闭。
     * @return 返回 0 方法调用成功， 返回 < 0 方法调用失败。
     */
    public int setCameraTorchOn(boolean open) {
        logger("setCameraTorchOn called, enable = " + open);
        // The -1 default is < 0, which the documentation treats as a failed call.
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(t -> t.setCameraTorchOn(open), -1);
    }

    /**
     * 设置视频采集的方向。
     *
     * @param videoOrientation 视频采集的方向（videoOrientation.UNKNOWN, videoOrientation.FRONT , videoOrientation.BACK ）
     * @return 返回 0 方法调用成功， 返回 < 0 方法调用失败。
     */
    public int setVideoCaptureOrientation(@NotNull VideoOrientation videoOrientation) {
        logger("setVideoCaptureOrientation called, videoOrientation = " + videoOrientation);
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(t-> t.setVideoCaptureOrientation(videoOrientation), -1);
    }

    /**
     * 设置水印。
     *
     * @param athThunderBoltImage 水印结构体。
     */
    public void setVideoWaterMark(@NotNull AthThunderBoltImage athThunderBoltImage) {
        logger("setVideoWaterMark called, athThunderBoltImage = " + athThunderBoltImage);
        StartLiveOptional.wrapper(mYLKCameraApi).ifNotNull(t -> t.setVideoWaterMark(athThunderBoltImage));
    }

    /**
     * 设置是否在z-order的顶端
     *
     * @param onTop true表示打开 false表示关闭
     */
    public void setZOrderMediaOverlay(boolean onTop) {
        logger("setZOrderMediaOverlay called, onTop = " + onTop);
        StartLiveOptional.wrapper(mYLKCameraApi).ifNotNull(t -> t.setZOrderMediaOverlay(onTop));
    }

    /**
     * 设置是否在z-order的顶端
     */
    public void setZOrderOnTop(boolean onTop) {
        logger("setZOrderOnTop called, onTop = " + onTop);
        StartLiveOptional.wrapper(mYLKCameraApi).ifNotNull(t -> t.setZOrderOnTop(onTop));
    }

    /**
     * 设置相机缩放
     *
     * @param zoom 缩放因子,不支持缩放时忽略，[1.0,maxZoomFactor]
     * @return the zoom value is changed actually.
     */
    public float setZoom(float zoom) {
        logger("setZoom called, v = " + zoom);
        // The returned value is the zoom the API actually applied, which may differ from the one
        // asked for; 0 without a camera API.
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(t -> t.setZoom(zoom), 0f);
    }

    /**
     * 开启相机预览
     */
    public void startPreview(@Nullable PreviewParams previewParams) {
        logger("startPreview called, previewParams = " + previewParams);
        StartLiveOptional.wrapper(mYLKCameraApi).ifNotNull(t -> t.startPreview(previewParams));
        // This runs even when startPreview was skipped; with no API, videoView returns null and
        // setKeepScreenOn changes nothing.
        setKeepScreenOn(true);
    }

    /**
     * enable camera YUV capturing
     */
    public void enableCameraYUVCapture(){
        // Unlike most methods here, this one forwards without logging.
        StartLiveOptional.wrapper(mYLKCameraApi).ifNotNull(IYLKCameraApi::enableCameraYUVCapture);
    }

     /**
     * 停止相机预览
      */
    public void stopPreview(){
        logger("stopPreview called");
        StartLiveOptional.wrapper(mYLKCameraApi).ifNotNull(IYLKCameraApi::stopPreview);
        // The flag is cleared after the stop call, so it only reaches a view that videoView still
        // returns at that point.
        setKeepScreenOn(false);
    }

    /**
     * 切换前后置摄像头
     */
    public void switchCamera() {
        logger("switchCamera called");
        StartLiveOptional.wrapper(mYLKCameraApi).ifNotNull(IYLKCameraApi::switchCamera);
    }

    /**
     * 切换前置相机
     *
     * @param frontCam if true - set the camera to front, otherwise back camera.
     */
    public void switchFrontCamera(boolean frontCam) {
        logger("switchFrontCamera called, b = " + frontCam);
        StartLiveOptional.wrapper(mYLKCameraApi).ifNotNull(t -> t.switchFrontCamera(frontCam));
    }

    /**
     * 获取当前相机截屏
     *
     * @return 截屏
     */
    public @Nullable
    Bitmap takeScreenShot() {
        logger("takeScreenShot called");
        // The result is null when there is no API, because the no-default overload is used.
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(IYLKCameraApi::takeScreenShot);
    }

    /**
     * 获取预览视图
     */
    public @Nullable
    View videoView() {
        // setKeepScreenOn depends on this lookup, and it is not logged, so keep-screen calls log
        // only once.
        return StartLiveOptional.wrapper(mYLKCameraApi).ifNotNullWithBack(IYLKCameraApi::videoView);
    }

    /**
     * 设置可以保持屏幕一直亮着，禁止锁屏
     *
     * @param keepScreenOn 是否保持屏幕
     */
    public void setKeepScreenOn(boolean keepScreenOn) {
        logger("setKeepScreenOn called, on =" + keepScreenOn);
        // Looked up on every call rather than stored, so the flag goes to whichever view the API
        // returns now.
        final View previewView = videoView();
        if (previewView != null) {
            // Skips setting the flag when it already matches; for example, a second startPreview
            // finds keepScreenOn already true and returns here.
            if (previewView.getKeepScreenOn() == keepScreenOn) {
                return;
            }
            previewView.setKeepScreenOn(keepScreenOn);
        }
    }

    public void registerVideoCaptureFrameObserver(IAthVideoCaptureObserver observer) {
        // The observer is forwarded only if the API is present and is not stored otherwise, so
        // registering before onLiveApiCreate has no lasting effect.
        StartLiveOptional.wrapper(mYLKCameraApi).ifNotNull(t -> t.registerVideoCaptureFrameObserver(observer));
    }

    public void registerVideoCaptureTextureObserver(IAthGPUProcess callback) {
        StartLiveOptional.wrapper(mYLKCameraApi).ifNotNull(t -> t.registerVideoCaptureTextureObserver(callback));
    }

    /**
     * Forwards release but keeps the stored reference, so calls made afterwards still go to the
     * same API object.
     */
    public void release() {
        StartLiveOptional.wrapper(mYLKCameraApi).ifNotNull(IYLKCameraApi::release);
    }

    /**
     * Holds the instance so that it is built on first access to getInstance, not when
     * CameraManager itself loads.
     */
    private static class Holder {
        private static final CameraManager INSTANCE = new CameraManager();
    }
}
