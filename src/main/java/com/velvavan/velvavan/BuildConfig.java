package com.velvavan.velvavan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velvavan.velvavan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "web";
  public static final int VERSION_CODE = 580;
  public static final String VERSION_NAME = "4.9.0";
}
