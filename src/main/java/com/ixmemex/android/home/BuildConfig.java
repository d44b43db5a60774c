package com.ixmemex.android.home;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixmemex.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xomeProduction";
  public static final int VERSION_CODE = 40306;
  public static final String VERSION_NAME = "4.0.3";
  public static final String FLAVOR_product = "xome";
  public static final String FLAVOR_environment = "production";
}
