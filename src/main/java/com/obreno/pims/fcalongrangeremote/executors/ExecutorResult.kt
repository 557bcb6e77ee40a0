/*
 * Result type shared by the executors: Success carries a non-null value, Failure an optional
 * PIMSError.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class ExecutorResult<out T> {
    data class Success<out T : Any>(val result: T) : ExecutorResult<T>()
    data class Failure<out T>(val error: PIMSError?) : ExecutorResult<T>()
}
