/*
 * True when any entry reads Locked or SuperLocked, ignoring case; an empty list gives false.
 */
package com.obreno.pims.longrangeremote.util.extensions

internal fun List<String>.isLocked(): Boolean {
    return any { it.equals("SuperLocked", true) || it.equals("Locked", true) }
}
