/*
 * Shared top-level helpers: the store URL prefix used by AppUtils, a seconds-to-hours-and-minutes
 * formatter, and Int checks that classify error codes.
 */
@file:JvmName("AppUtilsKt")

package com.base.utils

const val PLAY_STORE_BASE_URL = "http://play.google.com/store/apps/details?id="

/**
 * rawDate is a count of seconds, and zero or negative gives "". For example, 3725 gives hours 1
 * and minutes 2, formatted "01:02". Hours are not wrapped at 24, so 90000 gives "25:00".
 */
fun getFormattedTimeHHMM(rawDate: Long): String {
    if (rawDate <= 0) {
        return ""
    }
    val hours = rawDate / 3600
    val minutes = rawDate % 3600 / 60
    return if (hours in 0L..9L && minutes in 0L..9L) {
        "0$hours:0$minutes"
    } else if (hours in 0L..9L) {
        "0$hours:$minutes"
    } else if (minutes in 0L..9L) {
        "$hours:0$minutes"
    } else {
        "$hours:$minutes"
    }
}

fun Int.isErrorBTACodeSecure() : Boolean {
    return this == 131 || this == 132 || this == 133 || this == 135
}

fun Int.isErrorNoContract() : Boolean {
    return this == 134
}
