package com.peldeto.mym;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.peldeto.mym.myopel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "myopelReleaseOP";
  public static final int VERSION_CODE = 2237;
  public static final String VERSION_NAME = "1.42.2";
  // Fields from build type: release
  // Fields from product flavor: myopel
  public static final String FLAVOR_mymarque = "myopel";
  // Fields from product flavor: releaseOP
  public static final String FLAVOR_environment = "releaseOP";
  // Field from the product flavor build config.
  public static final String BUILD_VERSION_NAME = "1.42.2";
}
