package com.garbevia.client;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garbevia.client";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "2.0.0";
  // Fields from build type: release
  public static final String APP_SECRET = "YOUR_APP_SECRET";
  public static final String LOG_HOST = "https://log.app-host.example";
  // SERVER_URL, IMAGE_HOST and MAKE_EXPRESSION: a run or a test names another server with -DSERVER_URL=... -DIMAGE_HOST=... -DMAKE_EXPRESSION=...
  public static final String IMAGE_HOST = System.getProperty("IMAGE_HOST", "http://image.app-host.example");
  public static final String MAKE_EXPRESSION = System.getProperty("MAKE_EXPRESSION", "http://make.app-host.example");
  public static final String SERVER_URL = System.getProperty("SERVER_URL", "http://inner.app-host.example");
}
