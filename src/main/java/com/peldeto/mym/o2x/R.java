package com.peldeto.mym.o2x;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

  private R() {}
}
