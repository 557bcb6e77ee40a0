/*
 * Reads a vehicle's privacy setting through the vehicle session manager and returns it as an
 * InteractorResult from a suspending call. When the session is not connected, it returns a failure
 * and sends no request. Otherwise it bridges the callback-based getPrivacy into the coroutine,
 * which stays suspended until the callback resumes it.
 */
package com.obreno.pims.sendtonav.interactors.cea

import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.ConnectionStatus
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.mmx.foundation.vehicleSession.VehicleResponse
import com.obreno.pims.sendtonav.enums.Privacy
import com.obreno.pims.sendtonav.interactors.InteractorResult
import com.obreno.pims.sendtonav.utils.toPrivacy
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Interactor to get the privacy using vehicle session if phone connectivity is on.
 *
 * @param vehicleSessionManager an instance of [IVehicleSessionManager].
 */
class GetPrivacyInteractor(private val vehicleSessionManager: IVehicleSessionManager) {


    /**
     * Execute the Interactor and get the privacy of a vehicle [vin].
     */
    suspend fun execute(vin: String): InteractorResult<out Privacy> {
        PIMSLogger.v("vin: $vin")

        // Any status other than Connected is reported as smartPhoneNotPaired, so the request only
        // goes out on a connected session.
        if (vehicleSessionManager.connectionStatus != ConnectionStatus.Connected) {
            val error = PIMSFoundationError.smartPhoneNotPaired
            PIMSLogger.w(error.toString())
            return InteractorResult.Failed(error)
        }

        // No cancellation handler is registered, so cancelling the caller does not reach the
        // pending getPrivacy request.
        return suspendCancellableCoroutine { continuation ->
            vehicleSessionManager.getPrivacy(vin) { response ->
                PIMSLogger.d(response.toString())

                if (response is VehicleResponse.Success) {
                    // The raw session value is mapped to the Privacy enum before being wrapped.
                    val privacy = response.value.toPrivacy()

                    continuation.resume(InteractorResult.Success(privacy))
                } else if (response is VehicleResponse.Failure) {
                    val error = response.error!!
                    continuation.resume(InteractorResult.Failed(error))
                }
            }
        }
    }
}
