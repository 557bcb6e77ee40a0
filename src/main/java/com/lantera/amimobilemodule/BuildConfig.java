package com.lantera.amimobilemodule;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lantera.amimobilemodule";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dependencyNone";
  public static final String VERSION_NAME = "2.2.23";
  public static final String VERSION_NAME_BASE = "2.2";
  public static final String BUCKET_BASE_URL = "https://assets-bucket.example/";
  public static final String ROUTE_ACTION_OPEN_HOME = "internal_lantera://www.internal.route/open/screen/home";
  public static final String ROUTE_ACTION_OPEN_HOME_NO_WARNING = "internal_lantera://www.internal.route/open/screen/home/no_warning";
  public static final String ROUTE_ACTION_OPEN_TUNER = "internal_lantera://www.internal.route/open/screen/tuner";
  public static final String ROUTE_ACTION_OPEN_LIBRARY = "internal_lantera://www.internal.route/open/screen/library";
  public static final String ROUTE_ACTION_OPEN_RADIO = "internal_lantera://www.internal.route/open/screen/radio";
  public static final String ROUTING_INTERNAL_SCHEMA = "internal_lantera";
}
