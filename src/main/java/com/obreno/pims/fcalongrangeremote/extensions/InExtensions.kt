package com.obreno.pims.fcalongrangeremote.extensions

/**
 * Returns true if current flag contains the passed flag.
 */
fun Int.containsFlag(flag: Int): Boolean {
    // True when OR adds no bits: 6 contains 4, but not 1.
    return (this or flag) == this
}
