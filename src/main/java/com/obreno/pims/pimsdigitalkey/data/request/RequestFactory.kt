/*
 * Builds the NetworkRequest for each digital key endpoint, pairing a response class with a path
 * under application/digitalkey/v1 that embeds the VIN; Repository sends these requests.
 */
package com.obreno.pims.pimsdigitalkey.data.request

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.pimsdigitalkey.data.model.DigitalKeyResponse
import com.obreno.pims.pimsdigitalkey.data.model.InitPairingResponse
import com.obreno.pims.pimsdigitalkey.data.model.PairingStatusResponse
import com.obreno.pims.pimsdigitalkey.data.model.PwdPairingInfoResponse

object RequestFactory {

    /**
     * The VIN goes into the path as given, so "ABC123" yields
     * .../vehicles/ABC123/digitalkey/pairing-status; unlike the other three requests, this one
     * sets no accept entry.
     */
    fun getPairingStatusRequest(vin: String) =
        NetworkRequest(
            PairingStatusResponse::class.java,
            "application/digitalkey/v1/accounts/vehicles/$vin/digitalkey/pairing-status",
            emptyMap(),
            emptyMap(),
            "",
        )

    /**
     * The first map asks for application/json through an accept entry, and the response class
     * matches the type parameter that Repository passes to get.
     */
    fun getInformationRequest(vin: String) =
        NetworkRequest(
            DigitalKeyResponse::class.java,
            "application/digitalkey/v1/accounts/vehicles/$vin/keys",
            mapOf("accept" to "application/json"),
            emptyMap(),
            "",
        )

    fun getDigitalKeyPwdParingInfoRequest(vin: String) =
        NetworkRequest(
            PwdPairingInfoResponse::class.java,
            "application/digitalkey/v1/accounts/vehicles/$vin/digitalkey/pwd/",
            mapOf("accept" to "application/json"),
            emptyMap(),
            "",
        )

    fun setInitPairingRequest(vin: String) =
        NetworkRequest(
            InitPairingResponse::class.java,
            "application/digitalkey/v1/accounts/vehicles/$vin/digitalkey/init-pairing",
            mapOf("accept" to "application/json"),
            emptyMap(),
            "",
        )
}
