/*
 * Stand-in for the host app's current mobile-live info.
 */
package com.yymobile.core.mobilelive;

public class MobileLiveInfo {
    public String verticalStreamMeta;
    public String horizontalStreamMeta;
    public int cType;
}
