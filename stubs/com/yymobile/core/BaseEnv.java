/*
 * Stand-in for the host app's environment setting, chosen by the host.
 */
package com.yymobile.core;

public class BaseEnv {

    public enum SvcSetting {
        Product, Test, Dev
    }

    private static final BaseEnv INSTANCE = new BaseEnv();
    private SvcSetting mSvcSetting = SvcSetting.Product;

    public static BaseEnv instance() {
        return INSTANCE;
    }

    public SvcSetting getSvcSetting() {
        return mSvcSetting;
    }

    public void setSvcSetting(SvcSetting svcSetting) {
        mSvcSetting = svcSetting;
    }
}
