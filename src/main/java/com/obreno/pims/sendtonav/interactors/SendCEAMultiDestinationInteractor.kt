/*
 * Sends a list of destinations to the vehicle connection manager in a single call and suspends
 * until it answers. Unlike the single-destination send, it proceeds only when the session is
 * Connected, and every other status, including ServiceNotStarted, fails as phone not paired. The
 * vin is only logged and is never passed to the connection manager.
 */
package com.obreno.pims.sendtonav.interactors

import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.ConnectionStatus
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.sendtonav.enums.NavigationStatus
import com.obreno.pims.sendtonav.model.DestinationLocation
import com.obreno.pims.sendtonav.model.NavigationLocation
import com.obreno.pims.sendtonav.vehicleconnection.IVCManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException

class SendCEAMultiDestinationInteractor(
    private val cea: IVCManager,
    private val vehicleSessionManager: IVehicleSessionManager,
) {

    @Throws(JSONException::class)
    suspend fun execute(
        vin: String?,
        destinations: List<NavigationLocation>,
    ): InteractorResult<NavigationStatus> {

        PIMSLogger.v("vin: $vin")
        destinations.forEachIndexed { index, dest -> PIMSLogger.v("destination $index: $dest") }

        return if (vehicleSessionManager.connectionStatus == ConnectionStatus.Connected) {
            // Each branch of the callback resumes the continuation once. An empty list is not
            // checked here and is handed to the connection manager as is.
            suspendCancellableCoroutine { continuation ->
                cea.sendDestinations(destinations) { jsonData ->
                    PIMSLogger.d("result: $jsonData")
                    when (jsonData) {
                        is DestinationLocation.Success -> continuation.resume(
                            InteractorResult.Success(
                                jsonData.status
                            )
                        )
                        is DestinationLocation.Failed -> continuation.resume(InteractorResult.Failed(jsonData.error))
                    }
                }
            }
        } else {
            InteractorResult.Failed(PIMSFoundationError.smartPhoneNotPaired)
        }
    }
}
