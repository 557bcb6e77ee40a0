/*
 * Sealed two-case result: Positive holds a value of the first type, Negative one of the second.
 */
package com.obreno.mmx.foundation.tools

sealed class Either<out O, out T> {
    data class Positive<O>(val value: O) : Either<O, Nothing>() {
        override fun toString() = "Positive --- value: $value"
    }
    data class Negative<T>(val value: T) : Either<Nothing, T>() {
        override fun toString() = "Negative --- value: $value"
    }
}
