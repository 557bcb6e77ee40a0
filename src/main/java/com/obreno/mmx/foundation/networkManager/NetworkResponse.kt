package com.obreno.mmx.foundation.networkManager

import com.obreno.mmx.foundation.monitoring.PIMSError

/**
 * Outcome of a NetworkManager call: the decoded [Success.response], or the [Failure.error] the
 * failed request was mapped to.
 */
sealed class NetworkResponse<out T> {
    data class Success<out T>(val response: T) : NetworkResponse<T>()
    data class Failure(val error: PIMSError?) : NetworkResponse<Nothing>()
}
