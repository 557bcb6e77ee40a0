/*
 * Generic success-or-failure wrapper; Failure extends ApiResult<Nothing>, so covariance fits it to
 * any T.
 */
package com.obreno.pims.carkey.network.result

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class ApiResult<out T> {

    data class Success<out T>(val response: T) : ApiResult<T>()

    data class Failure(val error: PIMSError) : ApiResult<Nothing>()
}
