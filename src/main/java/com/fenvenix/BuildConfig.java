package com.fenvenix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenvenix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "youle";
  public static final int VERSION_CODE = 237;
  public static final String VERSION_NAME = "2.3.7";
}
