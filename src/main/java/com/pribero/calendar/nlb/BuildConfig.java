package com.pribero.calendar.nlb;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(false ? "true" : "false");
  public static final String APPLICATION_ID = "com.pribero.calendar.nlb";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "v1.0.10";
  public static final int VERSION_CODE = 1_0_10;
}
