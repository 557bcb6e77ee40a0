package com.obreno.pims.fcavehicleinformation.repositories

import android.net.Uri
import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.fcavehicleinformation.model.GetAlertResponse

/**
 * GetAlertRepository class allows to retrieve information about current Alert for a vehicle.
 *
 * @property vehicleSessionManager vehicleSession which contain current vehicle Information.
 * @property communicationManager communicationManager which allow to fetch Data related to current Alert.
 * @property userSessionManager used to get the user session (needed to build the server URL).
 */
class GetAlertRepository(
    private val vehicleSessionManager: IVehicleSessionManager,
    private val communicationManager: ICommunicationManager,
    private val userSessionManager: IUserSessionManager
) {

    /**
     * getAlertData allows to retrieve Alert Data for current vehicle
     *
     * @return Either.Positive(GetAlertResponse) in case of success, Either.Negative(PIMSError) in case of missing user session, missing vin or error on network call.
     */
    suspend fun getAlertData(): Either<GetAlertResponse, PIMSError> {

        // With no user session, fail before any network call. The return inside also exits
        // getAlertData itself, because let is inline, so no request is built.
        val session = userSessionManager.getUserSession() ?: run {
            PIMSFoundationError.needBasicAuthentication.let {
                PIMSLogger.w(it)
                return Either.Negative(it)
            }
        }

        val vehicleVIN = vehicleSessionManager.userVIN
        // Reject a null or empty VIN before the URL is built. Otherwise the string template would
        // put "null" or an empty segment into the vehicles path.
        if (vehicleVIN.isNullOrEmpty()) {
            PIMSFoundationError.paramNotSet("VIN").also {
                PIMSLogger.w(it)
                return Either.Negative(it)
            }
        }

        // Send a GET to {sdprBaseUrl}/v1/accounts/{customerId}/vehicles/{VIN}/vhr, authorised with
        // the AWS token for the COGNITO key. A Failure that carries no error is reported as
        // unknownError.
        return NetworkRequest(
            type = GetAlertResponse::class.java,
            url = Uri.parse("${session.sdprBaseUrl()}/v1/accounts/${session.customerId}/vehicles/$vehicleVIN/vhr"),
            emptyMap(),
            null,
            null
        ).let { communicationManager.get<GetAlertResponse>(it, TokenType.AWSToken(FCAApiKey.COGNITO)) }
            .let { networkResponse ->
                when (networkResponse) {
                    is NetworkResponse.Failure -> networkResponse.error
                        .also { PIMSLogger.w(it.toString()) }
                        .let { error -> error ?: PIMSFoundationError.unknownError }
                        .let { onError -> Either.Negative(onError) }
                    is NetworkResponse.Success -> {
                        (networkResponse.response?.let {
                            // Serialising the response is only for the debug log. If it throws
                            // JsonParseException, "{}" is logged instead. Either way the caller
                            // gets the original response object, not the JSON string.
                            try {
                                internalGson.toJson(it, GetAlertResponse::class.java)
                            } catch (e: JsonParseException) {
                                "{}"
                            }
                        } ?: "{}")
                            .also { PIMSLogger.d(it) }
                            .let { Either.Positive(networkResponse.response) }
                    }
                }
            }
    }
}
