/*
 * Fetches digital key data for a vehicle from a remote service. Each method asks RequestFactory
 * for the request that matches a VIN, sends it through the injected communication manager with the
 * CVS token, and returns the outcome as a NetworkResponse. The three reads use GET and starting a
 * pairing uses POST. No state is kept between calls, so the methods can run in any order.
 */
package com.obreno.pims.pimsdigitalkey.data.repository

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.pimsdigitalkey.data.model.DigitalKeyResponse
import com.obreno.pims.pimsdigitalkey.data.model.InitPairingResponse
import com.obreno.pims.pimsdigitalkey.data.model.PairingStatusResponse
import com.obreno.pims.pimsdigitalkey.data.model.PwdPairingInfoResponse
import com.obreno.pims.pimsdigitalkey.data.request.RequestFactory

class Repository(private val communicationManager: ICommunicationManager) {

    suspend fun getPairingStatus(vin: String): NetworkResponse<PairingStatusResponse> {
        PIMSLogger.v("")
        val request = RequestFactory.getPairingStatusRequest(vin)
        // The when has no else branch, so it compiles only while Success and Failure are the only
        // NetworkResponse cases; the success payload is wrapped again and the failure error is
        // passed on unchanged.
        return when (val response =
            communicationManager.get<PairingStatusResponse>(request, TokenType.CVSToken).dLog()) {
            is NetworkResponse.Success -> NetworkResponse.Success(response.response)
            is NetworkResponse.Failure -> {
                NetworkResponse.Failure(response.error)
            }
        }
    }

    suspend fun getVehicleInformationRemote(vin: String): NetworkResponse<DigitalKeyResponse> {
        PIMSLogger.v("")
        val request = RequestFactory.getInformationRequest(vin)
        // Unlike the other three calls, this result is not passed through dLog before it is
        // unwrapped.
        return when (val response = communicationManager.get<DigitalKeyResponse>(request, TokenType.CVSToken)) {
            is NetworkResponse.Success -> NetworkResponse.Success(response.response)
            is NetworkResponse.Failure -> {
                NetworkResponse.Failure(response.error)
            }
        }
    }

    suspend fun getDigitalKeyPwd(vin: String): NetworkResponse<PwdPairingInfoResponse> {
        PIMSLogger.v("")
        val request = RequestFactory.getDigitalKeyPwdParingInfoRequest(vin)
        return when (val response =
            communicationManager.get<PwdPairingInfoResponse>(request, TokenType.CVSToken).dLog()) {
            is NetworkResponse.Success -> NetworkResponse.Success(response.response)
            is NetworkResponse.Failure -> {
                NetworkResponse.Failure(response.error)
            }
        }
    }

    /**
     * Starts pairing with a POST to the init-pairing path; the caller gets the InitPairingResponse
     * or the error from the failure.
     */
    suspend fun setInitPairing(vin: String): NetworkResponse<InitPairingResponse> {
        PIMSLogger.v("")
        val request = RequestFactory.setInitPairingRequest(vin)
        return when (val response =
            communicationManager.post<InitPairingResponse>(request, TokenType.CVSToken).dLog()) {
            is NetworkResponse.Success -> NetworkResponse.Success(response.response)
            is NetworkResponse.Failure -> {
                NetworkResponse.Failure(response.error)
            }
        }
    }
}
