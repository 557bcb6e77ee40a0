/*
 * Builds request descriptors for vehicle lookups, each pairing a URL under the session's base
 * address and customer account with the response class to parse into. Callers pass a UserSession
 * and, for per-vehicle calls, a VIN. The factory keeps no state and only constructs requests.
 */
package com.obreno.pims.fcavehicleinformation.requests

import android.net.Uri
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.tools.UserSession
import com.obreno.pims.fcavehicleinformation.model.GetVehicleInformationResponse
import com.obreno.pims.fcavehicleinformation.model.GetVehicleRemoteStatusResponse
import com.obreno.pims.fcavehicleinformation.model.StolenVehicleResponse

object NetworkRequestFactory {

    fun loadVehicleInformationPrivacy(userSession: UserSession) = NetworkRequest(
        type = GetVehicleInformationResponse::class.java,
        url = Uri.parse(
            "${userSession.sdprBaseUrl()}/v1/accounts/${userSession.customerId}/vehicles"
        ),
        headers = emptyMap(),
        queries = null,
        null
    )

    /**
     * The VIN goes into the path as given, so a VIN of ABC gives .../vehicles/ABC/svla/status;
     * unlike the other two builders this one passes an empty query map instead of null.
     */
    fun loadVehicleInformationStatus(userSession: UserSession, vin: String) = NetworkRequest(
        type = StolenVehicleResponse::class.java,
        url = Uri.parse(
            "${userSession.sdprBaseUrl()}/v1/accounts/${userSession.customerId}/vehicles/$vin/svla/status"
        ),
        headers = emptyMap(),
        queries = emptyMap(),
        null
    )

    fun remoteVehicleInformationStatus(userSession: UserSession, vin: String) = NetworkRequest(
        type = GetVehicleRemoteStatusResponse::class.java,
        url = Uri.parse(
            "${userSession.sdprBaseUrl()}/v1/accounts/${userSession.customerId}/vehicles/$vin/remote/status"
        ),
        headers = emptyMap(),
        queries = null,
        null
    )
}
