package com.solderia.light;

/**
 * Build settings of the app: the inland (non-Google) channel with stats sent for real.
 */
public final class BuildConfig {
  public static final boolean IS_GOOGLE_CHANEL = false;

  public static final boolean HIDE_ONLINE_SERVICE = false;

  public static final boolean STAT_DEBUG = false;

  /**
   * Base URL of the app backend (ends in "/"); it serves on this machine.
   */
  public static final String BASE_URL = "http://127.0.0.1:8080/";
}
