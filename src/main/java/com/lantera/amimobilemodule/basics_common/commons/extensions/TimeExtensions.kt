package com.lantera.amimobilemodule.basics_common.commons.extensions

import org.joda.time.DateTime
import org.joda.time.LocalDate

/** Seconds to milliseconds. */
val Int.sec: Long
    get() = this * 1_000L

/** Minutes to milliseconds. */
val Int.min: Long
    get() = this * 60.sec

/** Hours to milliseconds. */
val Int.h: Long
    get() = this * 60.min

@JvmName("getSecOf")
fun Int.getSec(): Long = sec

/** Milliseconds to nanoseconds. */
val Long.toNanos: Long
    get() = this * 1_000_000L

/** Epoch milliseconds to a [DateTime] in the default zone. */
fun Long.toDateTime(): DateTime = DateTime(this)

fun DateTime.isToday(): Boolean = toLocalDate() == LocalDate.now(zone)

/** Time of day with milliseconds, as log lines show it. */
fun DateTime.getCurrentTimeLogString(): String = toString("HH:mm:ss.SSS")
