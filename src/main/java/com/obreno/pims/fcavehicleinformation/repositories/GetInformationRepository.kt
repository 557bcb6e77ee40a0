package com.obreno.pims.fcavehicleinformation.repositories

import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.fcavehicleinformation.model.GetVehicleInformationResponse
import com.obreno.pims.fcavehicleinformation.model.GetVehicleRemoteStatusResponse
import com.obreno.pims.fcavehicleinformation.model.StolenVehicleResponse
import com.obreno.pims.fcavehicleinformation.requests.NetworkRequestFactory
import java.util.Locale

/**
 * GetInformationRepository class allows to fetch Privacy, Stolen and Remote information about the vehicle.
 *
 * @property communicationManager used to send the requests to the server.
 * @property userSessionManager used to get the user session (needed to build the server URL).
 */
class GetInformationRepository(
    private val communicationManager: ICommunicationManager,
    private val userSessionManager: IUserSessionManager
) {
    /**
     * getPrivacyMode allows to request PrivacyMode status.
     *
     * @return PrivacyMode Information in case of success, or Error in other cases.
     *
     */
    suspend fun getPrivacyMode(): Either<Map<String, Any>, PIMSError> {
        PIMSLogger.v("")
        // With no user session, fail with needBasicAuthentication before any network call. The
        // return inside also leaves getPrivacyMode, not just the lambda.
        val session = userSessionManager.getUserSession() ?: run {
            PIMSFoundationError.needBasicAuthentication.let {
                PIMSLogger.w(it)
                return Either.Negative(it)
            }
        }

        // The factory builds the request from the session. dLog logs both the request and the raw
        // response.
        return NetworkRequestFactory.loadVehicleInformationPrivacy(session).dLog()
            .let { communicationManager.get<GetVehicleInformationResponse>(it, TokenType.AWSToken(FCAApiKey.COGNITO)).dLog() }
            .let { networkResponse ->
                when (networkResponse) {
                    is NetworkResponse.Failure -> networkResponse.error
                        .also { PIMSLogger.w(it.toString()) }
                        .let { error -> error ?: PIMSFoundationError.unknownError }
                        .let { onError -> Either.Negative(onError) }
                    is NetworkResponse.Success -> {
                        (networkResponse.response?.let {
                            // This JSON string is only written to the debug log. A
                            // JsonParseException logs "{}" and does not stop the result from being
                            // built.
                            try {
                                internalGson.toJson(it, GetVehicleInformationResponse::class.java)
                            } catch (e: JsonParseException) {
                                "{}"
                            }
                        } ?: "{}")
                            .also { PIMSLogger.d(it) }
                            .let {
                                // Only the first vehicle's privacyMode is read. It is lowercased
                                // with Locale.ROOT, so the result does not change with the device
                                // language; for example, "ABC" always becomes "abc". The result is
                                // a map with the single key "privacyMode".
                                networkResponse.response.vehicles.firstOrNull()?.privacyMode?.lowercase(Locale.ROOT)
                                    ?.let { mode -> Either.Positive(mapOf("privacyMode" to mode)) }
                                    ?: Either.Negative(PIMSFoundationError.unknownError)
                            }
                    }
                }
            }
    }

    /**
     * getStolenVehicleStatus allows to retrieve stolen status for a vehicle.
     *
     * @param vin VIN for which we seek the stolen status
     *
     * @return StolenVehicleResponse Object if success or PimsError in other cases.
     */
    suspend fun getStolenVehicleStatus(vin: String): Either<StolenVehicleResponse, PIMSError> {
        vin.dLog()
        // With no user session, fail with needBasicAuthentication before any request is built. The
        // vin is passed on to the factory as given.
        val session = userSessionManager.getUserSession() ?: run {
            PIMSFoundationError.needBasicAuthentication.let {
                PIMSLogger.w(it)
                return Either.Negative(it)
            }
        }

        // The Success body is returned as-is without being logged here. A Failure with a null
        // error becomes unknownError, so the caller always gets a non-null PIMSError.
        return NetworkRequestFactory.loadVehicleInformationStatus(session, vin).dLog()
            .let { communicationManager.get<StolenVehicleResponse>(it, TokenType.AWSToken(FCAApiKey.COGNITO)).dLog() }
            .let { networkResponse ->
                when (networkResponse) {
                    is NetworkResponse.Success -> Either.Positive(networkResponse.response)
                    is NetworkResponse.Failure -> Either.Negative(networkResponse.error ?: PIMSFoundationError.unknownError)
                }
            }
    }

    /**
     * getRemoteVehicleStatus allows to retrieve the remote status for a vehicle.
     *
     * @param vin VIN for which we seek the remote status
     *
     * @return GetVehicleRemoteStatusResponse Object if success or PimsError in other cases.
     */
    suspend fun getRemoteVehicleStatus(vin: String): Either<GetVehicleRemoteStatusResponse, PIMSError> {
        vin.dLog()
        val session = userSessionManager.getUserSession() ?: run {
            PIMSFoundationError.needBasicAuthentication.let {
                PIMSLogger.w(it)
                return Either.Negative(it)
            }
        }

        // Same mapping as the stolen status: the Success body is passed through, and a Failure
        // with no error falls back to unknownError.
        return NetworkRequestFactory.remoteVehicleInformationStatus(session, vin).dLog()
            .let { communicationManager.get<GetVehicleRemoteStatusResponse>(it, TokenType.AWSToken(FCAApiKey.COGNITO)).dLog() }
            .let { networkResponse ->
                when (networkResponse) {
                    is NetworkResponse.Success -> Either.Positive(networkResponse.response)
                    is NetworkResponse.Failure -> Either.Negative(networkResponse.error ?: PIMSFoundationError.unknownError)
                }
            }
    }
}
