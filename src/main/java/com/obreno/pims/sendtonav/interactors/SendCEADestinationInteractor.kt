/*
 * Sends one destination to the vehicle connection manager and suspends until it answers. The
 * connection status from the vehicle session manager is checked first, then the destination. Only
 * after both checks pass is the callback-based send wrapped in a cancellable coroutine, so the
 * caller gets the connection manager's status as a direct return value.
 */
package com.obreno.pims.sendtonav.interactors

import com.obreno.mmx.foundation.extensions.toMissingParamError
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

class SendCEADestinationInteractor(
    private val cea: IVCManager,
    private val vehicleSessionManager: IVehicleSessionManager,
) {

    suspend fun execute(
        vin: String?,
        destination: NavigationLocation?,
    ): InteractorResult<NavigationStatus> {

        PIMSLogger.v("vin: $vin, destination: $destination")
        // Only ServiceNotStarted and Discovering fail up front. Every other status, not just
        // Connected, goes on to sendDestination; a null vin is passed through unchecked, and a
        // null destination fails as a missing parameter.
        return when (vehicleSessionManager.connectionStatus) {
            ConnectionStatus.ServiceNotStarted -> InteractorResult.Failed(PIMSFoundationError.serviceNotStarted)
            ConnectionStatus.Discovering -> InteractorResult.Failed(PIMSFoundationError.smartPhoneNotPaired)
            else -> if (destination == null) {
                // A null vin is not rejected here; orEmpty turns it into an empty string before it
                // reaches the send call.
                InteractorResult.Failed("destination".toMissingParamError())
            } else suspendCancellableCoroutine { continuation ->
                cea.sendDestination(vin.orEmpty(), destination) { jsonData ->
                    PIMSLogger.d("result: $jsonData")
                    // Each branch resumes the continuation once per callback. If the callback
                    // never fires, the call stays suspended until its coroutine is cancelled. A
                    // Success carries the status reported by the connection manager, not a fixed
                    // value.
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
        }
    }
}
