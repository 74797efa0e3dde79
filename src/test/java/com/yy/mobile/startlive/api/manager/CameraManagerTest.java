package com.yy.mobile.startlive.api.manager;

import static org.junit.Assert.*;

import com.yy.mobile.startlive.TestHost;
import com.yy.mobile.startlive.bridge.YYCameraDelegateImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.athena.live.standin.Camera;
import tv.athena.live.streamanagerchor.bean.PreviewParams;
import tv.athena.live.streamanagerchor.bean.VideoOrientation;
import tv.athena.live.thunderapi.callback.IAthGPUProcess;
import tv.athena.live.thunderapi.callback.IAthVideoCaptureObserver;
import tv.athena.live.thunderapi.entity.AthThunderBoltImage;

@RunWith(RobolectricTestRunner.class)
public class CameraManagerTest {

    /**
     * The manager is a shared singleton, so state that one test leaves on it is still there when
     * the next test starts.
     */
    private final CameraManager camera = CameraManager.getInstance();
    private Camera device;

    @Before
    public void setUp() {
        device = (Camera) TestHost.start().getCameraApi();
    }

    @Test
    public void previewKeepsTheScreenOnUntilStopped() {
        camera.startPreview(new PreviewParams());
        assertTrue(camera.isPreviewing());
        assertTrue(camera.isCameraOpen());
        assertTrue(camera.videoView().getKeepScreenOn());
        // A screenshot is returned only while previewing. After stopPreview the same call gives
        // null.
        assertNotNull(camera.takeScreenShot());

        camera.stopPreview();
        assertFalse(camera.isPreviewing());
        assertFalse(camera.videoView().getKeepScreenOn());
        assertNull(camera.takeScreenShot());
        camera.release();
        assertFalse(camera.isCameraOpen());
    }

    @Test
    public void switchingFollowsTheCameraAndTheBridgeForwards() {
        // A switch made on either side is seen by the other, so the bridge and the manager act on
        // one camera.
        YYCameraDelegateImpl delegate = new YYCameraDelegateImpl();
        camera.switchFrontCamera(true);
        assertTrue(delegate.isCameraFront());
        assertEquals(VideoOrientation.FRONT, camera.getCameraFacing());
        delegate.switchCamera();
        assertFalse(camera.isFrontCamera());
        assertEquals(VideoOrientation.BACK, camera.getCameraFacing());
        camera.switchCamera();
        assertTrue(delegate.isCameraFront());
    }

    @Test
    public void cameraSettingsReachTheCamera() {
        camera.enableMirror(true);
        assertTrue(camera.isUseMirror());
        // setZoom returns the zoom it applied, 2 here, compared with zero tolerance.
        assertEquals(2f, camera.setZoom(2f), 0f);
        assertEquals(0, camera.setCameraTorchOn(true));
        assertTrue(camera.isCameraTorchOn());
        camera.setCameraFlashMode(true);
        assertTrue(device.flash);
        // The focus position goes in as two floats, 0.25 and 0.75, and the camera stores that
        // pair.
        camera.setCameraFocusPositionInPreview(0.25f, 0.75f);
        assertArrayEquals(new float[]{0.25f, 0.75f}, device.focusPosition, 0f);
        assertEquals(0, camera.setVideoCaptureOrientation(VideoOrientation.BACK));
        assertEquals(VideoOrientation.BACK, device.captureOrientation);
        AthThunderBoltImage waterMark = new AthThunderBoltImage();
        camera.setVideoWaterMark(waterMark);
        assertSame(waterMark, device.waterMark);
        camera.setZOrderOnTop(true);
        camera.setZOrderMediaOverlay(true);
        assertTrue(device.zOrderOnTop && device.zOrderMediaOverlay);
        camera.enableCameraYUVCapture();
        assertTrue(device.yuvCapture);
        IAthVideoCaptureObserver frameObserver = new IAthVideoCaptureObserver() {
        };
        IAthGPUProcess textureObserver = new IAthGPUProcess() {
        };
        camera.registerVideoCaptureFrameObserver(frameObserver);
        camera.registerVideoCaptureTextureObserver(textureObserver);
        assertSame(frameObserver, device.frameObserver);
        assertSame(textureObserver, device.textureObserver);
    }

    @Test
    public void callsWithoutACameraAreSkipped() {
        // An all-null live API leaves the manager without a camera. Every query then gives false,
        // the int setters give -1, and both max zoom and setZoom give 0.
        camera.onLiveApiCreate(TestHost.emptyLiveApi());
        assertFalse(camera.isCameraFocusSupported() || camera.isCameraOpen() || camera.isCameraTorchOn()
                || camera.isFrontCamera() || camera.isPreviewing() || camera.isUseMirror() || camera.isZoomSupport());
        assertArrayEquals(new int[]{-1, -1, -1}, new int[]{camera.setBackgroundPublishBitmap(null),
                camera.setCameraTorchOn(true), camera.setVideoCaptureOrientation(VideoOrientation.BACK)});
        assertArrayEquals(new float[]{0f, 0f}, new float[]{camera.getMaxZoom(), camera.setZoom(2f)}, 0f);
        // Restores the started component so later tests can use the singleton.
        camera.onLiveApiCreate(TestHost.start());
    }
}
