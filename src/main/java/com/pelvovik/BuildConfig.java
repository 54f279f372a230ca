package com.pelvovik;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.pelvovik";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "google";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

  public static final String WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID";

  public static final String PRODUCT_INFO = "98EB284B363DE4D84FE7CBA4198D2373A5A42BE0FE93402130E33C220427BB9C0C39C584240DB75F";

  public static final String BASE_URL = "http://api.example";

  public static final boolean isGoogle = true;
}
