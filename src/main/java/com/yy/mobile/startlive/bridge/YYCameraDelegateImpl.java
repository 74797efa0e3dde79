/*
 * Adapts the camera delegate interface to the CameraManager singleton, which reports whether the
 * front camera is active and switches between cameras.
 */
package com.yy.mobile.startlive.bridge;

import com.yy.mobile.sdkwrapper.flowmanagement.camera.IYYCameraDelegate;
import com.yy.mobile.startlive.api.manager.CameraManager;

public class YYCameraDelegateImpl implements IYYCameraDelegate {

    @Override
    public boolean isCameraFront() {
        return CameraManager.getInstance().isFrontCamera();
    }

    @Override
    public void switchCamera() {
        CameraManager.getInstance().switchCamera();
    }
}
