/*
 * Sends requests for the signed-in user and wraps the result in an Either. Each method first reads
 * the session. It then sets the vin, customer id, session base URL and application context on the
 * caller's request. Only after that does it build the NetworkRequest and send it through the
 * communication manager with a Cognito AWS token. A positive result holds the response and a
 * negative one holds a PIMSError.
 */
package com.obreno.pims.fcatripndrive.data.repository

import android.content.Context
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.fcatripndrive.data.request.BaseRemoteRequest

class Repository(
    private val communicationManager: ICommunicationManager,
    private val userSessionManager: IUserSessionManager,
    val applicationContext: Context
) {
    /**
     * With no session this returns needBasicAuth before the request is touched. The caller chooses
     * O, and nothing here checks it against the type the request declares.
     */
    suspend fun <O> getResponse(vin: String, request: BaseRemoteRequest): Either<O, PIMSError> {
        vin.dLog()
        val userSession =
            userSessionManager.getUserSession()
                ?: return Either.Negative(PIMSFoundationError.needBasicAuth)

        // These fields must be set before networkRequest() is called below, because generateUri
        // reads customerId, vin and baseUrl. The caller's request object is changed in place.
        request.vin = vin
        request.customerId = userSession.customerId
        request.baseUrl = userSession.sdprBaseUrl()
        request.context = applicationContext


        // A failure that carries no error of its own becomes networkError.
        return when (val response = communicationManager.get<O>(request.networkRequest(), TokenType.AWSToken(
            FCAApiKey.COGNITO)).dLog()) {
            is NetworkResponse.Success -> Either.Positive(response.response)
            is NetworkResponse.Failure -> Either.Negative(response.error ?: PIMSFoundationError.networkError)
        }
    }

    /**
     * Takes the same steps as getResponse but sends through post instead of get.
     */
    suspend fun <O> postResponse(vin: String, request: BaseRemoteRequest): Either<O, PIMSError> {
        vin.dLog()
        val userSession = userSessionManager.getUserSession()
            ?: return Either.Negative(PIMSFoundationError.needBasicAuth)

        request.vin = vin
        request.customerId = userSession.customerId
        request.baseUrl = userSession.sdprBaseUrl()
        request.context = applicationContext

        return when (val response = communicationManager.post<O>(request.networkRequest(),
            TokenType.AWSToken(FCAApiKey.COGNITO)).dLog()) {
            is NetworkResponse.Success -> {
                Either.Positive(response.response)
            }

            is NetworkResponse.Failure -> {
                Either.Negative(response.error ?: PIMSFoundationError.networkError)
            }
        }
    }
}
