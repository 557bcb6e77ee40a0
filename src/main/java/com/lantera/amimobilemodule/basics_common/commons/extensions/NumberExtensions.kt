/*
 * Numeric helpers: null defaults for boxed numbers, clamping, rounding to a step, and integer
 * division and percentages that give 0 instead of failing on zero.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions

import kotlin.math.max
import kotlin.math.min

fun Int?.orValue(value: Int): Int = this ?: value
fun Int?.orZero(): Int = this.orValue(0)

fun Double?.orValue(value: Double): Double = this ?: value
fun Double?.orZero(): Double = this.orValue(0.0)

fun Float?.orValue(value: Float): Float = this ?: value
fun Float?.orZero(): Float = this.orValue(0f)

fun Long?.orValue(value: Long): Long = this ?: value;
fun Long?.orZero(): Long = this.orValue(0L)

fun Short?.orValue(value: Short): Short = this ?: value
fun Short?.orZero(): Short = this.orValue(0)

/**
 * If min is greater than max, max wins; 15.limitInRange(0, 10) gives 10.
 */
fun Int.limitInRange(min: Int, max: Int) =
    min(max, max(min, this)) // c(in Q) = min(sup Q, max(inf Q, x))

fun Int.round(nearest: Int): Int {
    require(nearest > 0) { "n($nearest) is not greater than 0." }
    // Adds or subtracts half a step, then truncates toward zero: 8.round(5) is 10.5 / 5 = 2.1,
    // giving 10; -8 gives -10.
    return ((if (this >= 0) this + nearest / 2.0 else this - nearest / 2.0) / nearest).toInt() * nearest
}

fun Int.divideToPercent(divideTo: Int): Int {
    val convertedResult = if (divideTo == 0) {
        // A zero divisor yields 0 instead of throwing; otherwise the quotient truncates, so 7 and
        // 2 give 3.
        0
    } else {
        (this / divideTo.toFloat()).toInt()
    }
    return convertedResult
}

fun Float.getDecimalDoublePart(): Double {
    // Truncation goes toward zero, so 3.75f gives 0.75 and -3.75f gives -0.75.
    return (this - this.toInt().toFloat()).toDouble()
}

fun Int.percentageOf(value: Int): Int {
    if (value == 0 || this == 0) {
        return 0
    }
    // 25.percentageOf(80) is 2000 / 100 = 20.
    return ((this.toFloat() * value) / 100f).toInt()
}
