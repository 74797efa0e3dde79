package com.yymobile.core.mobilelive;

/**
 * Stand-in for the host app's mobile-live core.
 */
public interface IMobileLiveCore {

    MobileLiveInfo getCurrentMobileLiveInfo();
}
