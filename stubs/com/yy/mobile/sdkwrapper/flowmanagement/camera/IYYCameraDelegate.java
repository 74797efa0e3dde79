/*
 * Stand-in for the host's camera interface, which this library implements.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.camera;

public interface IYYCameraDelegate {
    boolean isCameraFront();

    void switchCamera();
}
