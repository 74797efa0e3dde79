/*
 * Stand-in for the live SDK's camera device: it captures no picture and keeps the state it is given.
 * Its preview is a plain view on the app context; it opens on the front camera and reports a max
 * zoom of 4x.
 */
package tv.athena.live.standin;

import android.graphics.Bitmap;
import android.view.View;

import com.yy.mobile.config.BasicConfig;

import tv.athena.live.streamanagerchor.api.IYLKCameraApi;
import tv.athena.live.streamanagerchor.bean.PreviewParams;
import tv.athena.live.streamanagerchor.bean.VideoOrientation;
import tv.athena.live.thunderapi.callback.IAthGPUProcess;
import tv.athena.live.thunderapi.callback.IAthVideoCaptureObserver;
import tv.athena.live.thunderapi.entity.AthThunderBoltImage;

public class Camera implements IYLKCameraApi {

    private static final float MAX_ZOOM = 4f;
    private View mView;
    private VideoOrientation mFacing = VideoOrientation.FRONT;
    private boolean mOpen;
    private boolean mPreviewing;
    private boolean mMirror;
    private boolean mTorch;
    private float mZoom = 1f;
    public boolean flash;
    public float[] focusPosition;
    public VideoOrientation captureOrientation;
    public AthThunderBoltImage waterMark;
    public Bitmap backgroundPublishBitmap;
    public boolean zOrderOnTop;
    public boolean zOrderMediaOverlay;
    public boolean yuvCapture;
    public IAthVideoCaptureObserver frameObserver;
    public IAthGPUProcess textureObserver;

    @Override
    public synchronized void startPreview(PreviewParams params) {
        mOpen = true;
        mPreviewing = true;
    }

    @Override
    public synchronized void stopPreview() {
        mPreviewing = false;
    }

    @Override
    public synchronized boolean isPreviewing() {
        return mPreviewing;
    }

    @Override
    public synchronized boolean isCameraOpen() {
        return mOpen;
    }

    @Override
    public synchronized View videoView() {
        if (mView == null) {
            mView = new View(BasicConfig.getInstance().getAppContext());
        }
        return mView;
    }

    @Override
    public synchronized void switchCamera() {
        switchFrontCamera(mFacing != VideoOrientation.FRONT);
    }

    @Override
    public synchronized void switchFrontCamera(boolean front) {
        mFacing = front ? VideoOrientation.FRONT : VideoOrientation.BACK;
    }

    @Override
    public synchronized boolean isFrontCamera() {
        return mFacing == VideoOrientation.FRONT;
    }

    @Override
    public synchronized VideoOrientation getCameraFacing() {
        return mFacing;
    }

    @Override
    public synchronized void enableMirror(boolean enable) {
        mMirror = enable;
    }

    @Override
    public synchronized boolean isUseMirror() {
        return mMirror;
    }

    @Override
    public boolean isZoomSupport() {
        return MAX_ZOOM > 1f;
    }

    @Override
    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    @Override
    public synchronized float setZoom(float zoom) {
        mZoom = zoom;
        return mZoom;
    }

    @Override
    public synchronized int setCameraTorchOn(boolean on) {
        mTorch = on;
        return 0;
    }

    @Override
    public synchronized boolean isCameraTorchOn() {
        return mTorch;
    }

    @Override
    public synchronized void setCameraFlashMode(boolean open) {
        flash = open;
    }

    @Override
    public boolean isCameraFocusSupported() {
        return true;
    }

    @Override
    public synchronized void setCameraFocusPositionInPreview(float x, float y) {
        focusPosition = new float[]{x, y};
    }

    @Override
    public synchronized int setVideoCaptureOrientation(VideoOrientation orientation) {
        captureOrientation = orientation;
        return 0;
    }

    @Override
    public synchronized void setVideoWaterMark(AthThunderBoltImage image) {
        waterMark = image;
    }

    @Override
    public synchronized int setBackgroundPublishBitmap(Bitmap bitmap) {
        backgroundPublishBitmap = bitmap;
        return 1;
    }

    /**
     * A blank picture while previewing, as no picture is captured; null otherwise.
     */
    @Override
    public synchronized Bitmap takeScreenShot() {
        return mPreviewing ? Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) : null;
    }

    @Override
    public synchronized void setZOrderOnTop(boolean onTop) {
        zOrderOnTop = onTop;
    }

    @Override
    public synchronized void setZOrderMediaOverlay(boolean onTop) {
        zOrderMediaOverlay = onTop;
    }

    @Override
    public synchronized void enableCameraYUVCapture() {
        yuvCapture = true;
    }

    @Override
    public synchronized void registerVideoCaptureFrameObserver(IAthVideoCaptureObserver observer) {
        frameObserver = observer;
    }

    @Override
    public synchronized void registerVideoCaptureTextureObserver(IAthGPUProcess process) {
        textureObserver = process;
    }

    @Override
    public synchronized void release() {
        mOpen = false;
        mPreviewing = false;
        mTorch = false;
    }
}
