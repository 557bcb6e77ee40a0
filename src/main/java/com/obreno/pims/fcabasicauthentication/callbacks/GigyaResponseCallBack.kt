/*
 * Bridges a Gigya asynchronous request to a suspended coroutine. Each Gigya callback resumes the
 * continuation once, with the caller-supplied mapping on success or with a Failure built from the
 * Gigya error.
 */
package com.obreno.pims.fcabasicauthentication.callbacks

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcabasicauthentication.extensions.toPIMSError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GigyaResponseCallBack<T>(
    private val continuation: Continuation<NetworkResponse<out T>>,
    private val onSuccessAction: (apiResponse: GigyaApiResponse?) -> NetworkResponse<out T>
) : GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(apiResponse: GigyaApiResponse?) {
        PIMSLogger.w("onSuccess: $apiResponse")
        // Whatever the lambda returns, including a Failure, is handed to the suspended caller
        // unchanged.
        continuation.resume(onSuccessAction(apiResponse))
    }

    override fun onError(gigyaError: GigyaError?) {
        PIMSLogger.w("onError: $gigyaError")
        continuation.resume(NetworkResponse.Failure(gigyaError.toPIMSError()))
    }
}
