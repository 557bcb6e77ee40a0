package com.obreno.pims.fcatripndrive.interactors.tripreport

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcatripndrive.data.repository.Repository
import com.obreno.pims.fcatripndrive.data.request.BaseRemoteRequest
import com.obreno.pims.fcatripndrive.data.request.SetTripReportSettingsRemote

/**
 * Sets the trip report settings of a vehicle.
 */
class SetTripReportSettingsInteractor(private val repository: Repository) {

    /**
     * At Some Point of app lifecycle pims needs to Set car trip report settings(Driving behavior) of a vehicle
     * Using vin .
     *
     * @param vin
     * @param  settingsdParams   OptIn Or Out (true/false) or Profil requuired to set
     * @return either set trip report settings response or pimserror
     */
     suspend fun execute(
             vin: String,
             settingsdParams: Map<String, Any>
     ): Either<Unit, PIMSError> {
        // Only the vin is logged; the settings params are not.
        dLog(
                "vin: ".plus(vin)
        )
        val requestBuilder: BaseRemoteRequest = SetTripReportSettingsRemote("tripreport/settings", settingsdParams)

        // Settings are sent with postResponse, whereas the trip lookups use getResponse.
        return when (val responseBuilder = repository.postResponse<Unit>(vin, requestBuilder)) {
            is Either.Negative -> Either.Negative(responseBuilder.value)
            is Either.Positive -> {
                responseBuilder.value
                // Success carries no data: the repository's positive value is dropped and Unit is
                // returned.
                Either.Positive(Unit)

            }
        }
    }
}
