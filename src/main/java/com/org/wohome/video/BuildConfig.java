package com.org.wohome.video;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
