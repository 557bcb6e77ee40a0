/*
 * Turns text into a MapSoft by exact, case-sensitive name match; null, empty or unmatched text
 * gives UNAVAILABLE.
 */
@file:JvmName("MapSoftUpdateDataKt")

package com.peldeto.mmx.userprofile.implementation.entity

fun String?.getMapSoftValue(): MapSoft {
    if (this==null || this.isEmpty()) {
        return  MapSoft.UNAVAILABLE
    }
    MapSoft.values().forEach {
        // For example "MAP" returns MAP, but "map" falls through to UNAVAILABLE.
        if (it.toString()==this) {
            return it
        }
    }
    return MapSoft.UNAVAILABLE
}
