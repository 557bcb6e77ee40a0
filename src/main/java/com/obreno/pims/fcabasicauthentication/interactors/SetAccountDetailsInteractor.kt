/*
 * Sends account detail changes to Gigya through GigyaProvider and converts the network response
 * into an Either, with no other state or steps involved.
 */
package com.obreno.pims.fcabasicauthentication.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcabasicauthentication.BasicAuthentication
import com.obreno.pims.fcabasicauthentication.providers.GigyaProvider

class SetAccountDetailsInteractor(
    private val component: BasicAuthentication,
    private val gigyaProvider: GigyaProvider
) {

    suspend fun execute(params: Map<String, Any>): Either<*, PIMSError> {
        PIMSLogger.v("params: $params")
        // Positive carries the provider's response unchanged. Negative carries the provider's
        // error, so any Failure reaching this point is expected to hold a non-null error.
        when (val result = gigyaProvider.setAccountDetails(params)) {
            is NetworkResponse.Success -> return Either.Positive(result.response)
            is NetworkResponse.Failure -> return Either.Negative(result.error!!)
        }
    }
}
