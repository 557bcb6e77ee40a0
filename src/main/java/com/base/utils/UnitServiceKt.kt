/*
 * Rounds kilometre distances to whole numbers, as Long or Float; NaN input throws.
 */
@file:JvmName("UnitServiceKt")

package com.base.utils

import kotlin.math.roundToInt

fun getRoundedDistance(distanceInKM: Float): Long {
    return distanceInKM.roundToInt().toLong()
}

fun getDistance(distanceInKM: Float): Float {
    return distanceInKM.roundToInt().toFloat()
}
