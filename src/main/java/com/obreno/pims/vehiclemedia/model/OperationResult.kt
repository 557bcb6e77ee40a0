/*
 * Three-way result: Success and Result both carry optional data of type T, while Error carries a
 * PIMSError.
 */
package com.obreno.pims.vehiclemedia.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class OperationResult<T> {
    class Success<T>(val data: T? = null) : OperationResult<T>()
    class Result<T>(val data: T? = null) : OperationResult<T>()
    class Error<T>(val error: PIMSError) : OperationResult<T>()
}
