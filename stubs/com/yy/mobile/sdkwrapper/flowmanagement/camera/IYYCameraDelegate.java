package com.yy.mobile.sdkwrapper.flowmanagement.camera;

/**
 * Stand-in for the host's camera interface, which this library implements.
 */
public interface IYYCameraDelegate {
    boolean isCameraFront();

    void switchCamera();
}
