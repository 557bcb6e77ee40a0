@file:JvmName("CalendarExtensionsKt")

package com.base.utils

import java.util.Date

/**
 * Receiver forms of the CalendarUtilsKt functions, for callers that write date.isSameDay(other).
 */
fun Date.isSameDay(other: Date): Boolean = isSameDay(this, other)

fun Date.getDifferenceDays(other: Date): Long = getDifferenceDays(this, other)

fun get12HoursFormat(time: String): String = time.get12HoursFormat()
