package com.yymobile.core.mobilelive;

/**
 * Stand-in for the host app's current mobile-live info.
 */
public class MobileLiveInfo {
    public String verticalStreamMeta;
    public String horizontalStreamMeta;
    public int cType;
}
