package com.free.vpn;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.free.neo.vpn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10009;
  public static final String VERSION_NAME = "1.0.009";
  public static final String PACKAGE_NAME = "com.free.neo.vpn";
  public static final String CHANNEL = "gp";
  public static final String BUILD_TIME = "1588767966";
}
