package com.velvavan.velvavan;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.velvavan.velvavan.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.velvavan.velvavan.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.velvavan.velvavan.permission.MIPUSH_RECEIVE";
  }
}
