/*
 * Adds chainable callbacks on Result that run only for the matching state, and each returns the
 * same instance.
 */
@file:JvmName("ResultKt")

package com.base.utils

fun <T> Result<T>.doIfSuccess(callback: (T) -> Unit): Result<T> {
    return this.apply {
        when (this) {
            is Result.Success -> callback(value)
            else -> {}
        }
    }
}

/**
 * A Failure whose errorCode is null never invokes the callback.
 */
fun <T> Result<T>.doIfFailure(callback: (Int, String?) -> Unit): Result<T> {
    return this.apply {
        when (this) {
            is Result.Failure -> errorCode?.let { callback(it, message) }
            else -> {}
        }
    }
}

fun <T> Result<T>.doIfFailure(callback: (Int, String?, SubError) -> Unit): Result<T> {
    return this.apply {
        when (this) {
            is Result.Failure -> errorCode?.let { callback(it, message, subError) }
            else -> {}
        }
    }
}

/**
 * This returns Unit, so it cannot be chained further.
 */
fun <T> Result<T>.doIfWaiting(callback: () -> Unit) {
    this.apply {
        if (this is Result.Waiting) {
            callback()
        }
    }
}
