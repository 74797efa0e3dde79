package com.yy.mobile.anchorapi;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.yy.mobile.anchorapi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 7635;
  public static final String VERSION_NAME = "7.42.100_maint-SNAPSHOT";
  public static final String[] KINDS_INJECT_NAME_ARRAY = new String[] {"pluginlivebasebizandroidKINDSpluginlivebasebizandroid_742100_maint","pluginlivebasebizandroidKINDS_placeholder_","pluginlivebasebizandroidKINDSbasebizunionimpl","pluginlivebasebizandroidKINDSbizdeversityapi","pluginlivebasebizandroidKINDSliveanchorapi","pluginlivebasebizandroidKINDSlivebasebiz","pluginlivebasebizandroidKINDSlivebizapi","pluginlivebasebizandroidKINDSlivebizwrapper"};
}
