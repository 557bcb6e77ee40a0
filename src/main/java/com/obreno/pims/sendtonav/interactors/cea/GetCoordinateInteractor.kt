package com.obreno.pims.sendtonav.interactors.cea

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.sendtonav.interactors.InteractorResult
import com.obreno.pims.sendtonav.model.LocationResult
import com.obreno.pims.sendtonav.model.NavigationLocation
import com.obreno.pims.sendtonav.vehicleconnection.IVCManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Interactor to get coordinates of a position from text using vehicle connection.
 *
 * @param cea an instance of [IVCManager].
 */
class GetCoordinateInteractor(private val cea: IVCManager) {

    /**
     * Get coordinates of a position from text [text].
     */
    suspend fun execute(text: String): InteractorResult<NavigationLocation> {
        PIMSLogger.v("text: $text")

        // Turns the callback API into a suspend call. The callback must run at most once, since a
        // second resume throws IllegalStateException.
        return suspendCancellableCoroutine { continuation ->
            cea.getCoordinates(text) { coordinatesResult ->
                PIMSLogger.d(coordinatesResult.toString())
                // A success yields its coordinate; a failure passes its error through unchanged.
                if (coordinatesResult is LocationResult.Success) {
                    continuation.resume(InteractorResult.Success(coordinatesResult.coordinate))
                } else if (coordinatesResult is LocationResult.Failed) {
                    continuation.resume(InteractorResult.Failed(coordinatesResult.error))
                }
            }
        }
    }
}
