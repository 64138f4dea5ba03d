/*
 * Holds the names of permissions as string constants. The five are grouped in the nested
 * permission class, so code can refer to them without writing the strings again.
 */
package com.org.wohome.video;

public final class Manifest {

  public static final class permission {
    public static final String DEVICE_POWER = "android.permission.DEVICE_POWER";
    public static final String INSTALL_PACKAGES = "android.permission.INSTALL_PACKAGES";
    /**
     * A permission in the app's own package namespace, unlike the android.permission ones around
     * it.
     */
    public static final String JPUSH_MESSAGE = "com.org.wohome.video.permission.JPUSH_MESSAGE";
    public static final String WRITE_APN_SETTINGS = "android.permission.WRITE_APN_SETTINGS";
    public static final String WRITE_DATABASE = "com.huawei.android.permission.WRITE_DATABASE";
  }
}
