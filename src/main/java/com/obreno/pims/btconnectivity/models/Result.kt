/*
 * Holds an outcome as Success or Results carrying a value, or Failure carrying an error; toString
 * prints the variant's class name and payload.
 */
package com.obreno.pims.btconnectivity.models

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class Result<out T> {
    data class Success<T>(val response: T) : Result<T>()
    data class Results<T>(val result: T) : Result<T>()
    data class Failure<T>(val error: PIMSError) : Result<T>()

    override fun toString() = when (this) {
        is Success -> "${javaClass.simpleName}($response)"
        is Failure -> "${javaClass.simpleName}($error)"
        is Results -> "${javaClass.simpleName}($result)"
    }
}
