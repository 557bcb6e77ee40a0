package com.lantera.amimobilemodule.tool_widgetcomponents;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lantera.amimobilemodule.tool_widgetcomponents";
  public static final String BUILD_TYPE = "release";
  /** Period of the weather updates, in milliseconds (30 minutes). */
  public static final long WEATHER_UPDATE_PERIOD = 1800000L;
}
