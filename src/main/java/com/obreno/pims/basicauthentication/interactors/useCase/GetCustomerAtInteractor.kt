/*
 * Fetches the customer-at token over customerAtHttp inside the supplied coroutine scope and
 * reports it through a callback. A successful call still counts as a failure when the response
 * carries no brandIdToken. Otherwise the token is stored in CacheManager before the callback runs.
 */
package com.obreno.pims.basicauthentication.interactors.useCase

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.basicauthentication.api.customer.response.CustomerAtResponse
import com.obreno.pims.basicauthentication.interactors.base.InteractorResult
import com.obreno.pims.basicauthentication.manager.IContextProvider
import com.obreno.pims.basicauthentication.network.result.ApiResult
import com.obreno.pims.basicauthentication.storage.CacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GetCustomerAtInteractor(
    private val coroutineScope: CoroutineScope,
    private val contextProvider: IContextProvider,
    private val cache: CacheManager
) {

    fun execute(result: (InteractorResult<String>) -> Unit) {
        PIMSLogger.v("")
        // execute returns at once and the callback is invoked later from this coroutine, so
        // callers must not expect a result when execute returns.
        coroutineScope.launch {
            val response = contextProvider.customerAtHttp.getCustomerAtToken()
            PIMSLogger.d("result::$response")
            when (response) {
                is ApiResult.Success -> {
                    // The cast assumes that every successful customer-at reply is a
                    // CustomerAtResponse.
                    val token = (response.response as CustomerAtResponse).brandIdToken
                    if (token == null) {
                        val error = PIMSError(2301, "Need Basic Authentication")
                        result(InteractorResult.Failed(error))
                    } else {
                        // Because the token is cached first, code run inside the callback can
                        // already read it from the cache.
                        cache.setCustomerAt(token)
                        result(InteractorResult.Success(token))
                    }
                }
                is ApiResult.Failure -> result(InteractorResult.Failed(response.error))
            }
        }
    }

}
