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
    public void startPreview(PreviewParams params) {
        mOpen = true;
        mPreviewing = true;
    }

    @Override
    public void stopPreview() {
        mPreviewing = false;
    }

    @Override
    public boolean isPreviewing() {
        return mPreviewing;
    }

    @Override
    public boolean isCameraOpen() {
        return mOpen;
    }

    @Override
    public View videoView() {
        if (mView == null) {
            mView = new View(BasicConfig.getInstance().getAppContext());
        }
        return mView;
    }

    @Override
    public void switchCamera() {
        switchFrontCamera(mFacing != VideoOrientation.FRONT);
    }

    @Override
    public void switchFrontCamera(boolean front) {
        mFacing = front ? VideoOrientation.FRONT : VideoOrientation.BACK;
    }

    @Override
    public boolean isFrontCamera() {
        return mFacing == VideoOrientation.FRONT;
    }

    @Override
    public VideoOrientation getCameraFacing() {
        return mFacing;
    }

    @Override
    public void enableMirror(boolean enable) {
        mMirror = enable;
    }

    @Override
    public boolean isUseMirror() {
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
    public float setZoom(float zoom) {
        mZoom = zoom;
        return mZoom;
    }

    @Override
    public int setCameraTorchOn(boolean on) {
        mTorch = on;
        return 0;
    }

    @Override
    public boolean isCameraTorchOn() {
        return mTorch;
    }

    @Override
    public void setCameraFlashMode(boolean open) {
        flash = open;
    }

    @Override
    public boolean isCameraFocusSupported() {
        return true;
    }

    @Override
    public void setCameraFocusPositionInPreview(float x, float y) {
        focusPosition = new float[]{x, y};
    }

    @Override
    public int setVideoCaptureOrientation(VideoOrientation orientation) {
        captureOrientation = orientation;
        return 0;
    }

    @Override
    public void setVideoWaterMark(AthThunderBoltImage image) {
        waterMark = image;
    }

    @Override
    public int setBackgroundPublishBitmap(Bitmap bitmap) {
        backgroundPublishBitmap = bitmap;
        return 1;
    }

    /**
     * A blank picture while previewing, as no picture is captured; null otherwise.
     */
    @Override
    public Bitmap takeScreenShot() {
        return mPreviewing ? Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) : null;
    }

    @Override
    public void setZOrderOnTop(boolean onTop) {
        zOrderOnTop = onTop;
    }

    @Override
    public void setZOrderMediaOverlay(boolean onTop) {
        zOrderMediaOverlay = onTop;
    }

    @Override
    public void enableCameraYUVCapture() {
        yuvCapture = true;
    }

    @Override
    public void registerVideoCaptureFrameObserver(IAthVideoCaptureObserver observer) {
        frameObserver = observer;
    }

    @Override
    public void registerVideoCaptureTextureObserver(IAthGPUProcess process) {
        textureObserver = process;
    }

    @Override
    public void release() {
        mOpen = false;
        mPreviewing = false;
        mTorch = false;
    }
}
