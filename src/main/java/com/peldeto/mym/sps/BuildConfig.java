package com.peldeto.mym.sps;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.peldeto.mym.myopel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "myopelReleaseOP";
  // Field from the product flavor: mymarque
  public static final String FLAVOR_mymarque = "myopel";
  // Field from the product flavor: environment
  public static final String FLAVOR_environment = "releaseOP";
}
