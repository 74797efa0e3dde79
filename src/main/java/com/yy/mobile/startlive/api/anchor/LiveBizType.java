/*
 * Lists the six live business kinds the type holder can take.
 */
package com.yy.mobile.startlive.api.anchor;

/**
 * 直播业务类型，由 LiveBizTypeHolder 持有
 */
public enum LiveBizType {
    NORMAL_LIVE,
    LINK_MIC_FIRST,
    LINK_MIC_SECOND,
    YI_QI_BO,
    HUAN_LE_DOU,
    TIAN_MING_QUAN
}
