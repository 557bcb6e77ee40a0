package com.peldeto.mym.onlyyou;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.peldeto.mym.myopel";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "myopelReleaseOP";

  public static final String FLAVOR_environment = "releaseOP";

  public static final String FLAVOR_mymarque = "myopel";

}
