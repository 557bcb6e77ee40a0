package com.lantera.amimobilemodule.basics_common.commons.extensions

import android.content.res.Resources
import kotlin.math.roundToInt

/** Density independent pixels to pixels, with the system display density. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

@JvmName("getDpOf")
fun Int.getDp(): Int = dp

@JvmName("getDpFor")
fun getDp(value: Int): Int = value.dp

/** Kilometres to metres. */
val Int.km: Float
    get() = this * 1_000f

/** Megabytes to bytes. */
fun Int.getMb(): Int = this * 1024 * 1024
