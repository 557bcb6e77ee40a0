/*
 * Success or failure outcome of a check, with failures carrying a PIMSError.
 */
package com.obreno.pims.uvs.models

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class CheckResult<out T> {
    data class Success<T : Any>(val result: T) : CheckResult<T>()
    data class Failure<T>(val error: PIMSError) : CheckResult<T>()
}
