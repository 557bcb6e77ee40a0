/*
 * Helpers for building Result values from suspend tasks or labels, and for logging failures.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions

import timber.log.Timber

suspend inline fun <T> Result.Companion.fromSuspend(task: suspend () -> T) =
    runCatching {
        task()
    }

inline fun <T> Result.Companion.failure(label: String): Result<T> =
    this.failure(
        RuntimeException(
            label
        )
    )

/**
 * Logs the exception at debug level through Timber and returns the same Result.
 */
inline fun <T> Result<T>.logError() =
    this.apply { exceptionOrNull()?.let { Timber.d(it) } }

/**
 * Same as [Result.logError], for callers holding the result as an argument.
 */
@JvmName("logErrorOf")
inline fun <T> logError(result: Result<T>): Result<T> = result.logError()
