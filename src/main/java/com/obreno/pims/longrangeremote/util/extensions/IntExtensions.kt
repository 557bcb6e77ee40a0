/*
 * Bit-flag test: true when every bit of flag is already set in the receiver.
 */
package com.obreno.pims.longrangeremote.util.extensions

/**
 * Example: 6 containsFlag 2 gives 2 or 6 = 6, so true; 6 containsFlag 1 gives 7, so false; a flag
 * of 0 is always true.
 */
infix fun Int.containsFlag(flag: Int): Boolean = (flag or this ==  this)
