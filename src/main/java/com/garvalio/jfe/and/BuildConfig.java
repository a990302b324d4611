package com.garvalio.jfe.and;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.garvalio.jfe.and";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1033;
  public static final String VERSION_NAME = "1.0.3.3";
}
