/*
 * Reads the trip report settings for one vehicle by issuing a GET to tripreport/settings and
 * passing the repository's result through.
 */
package com.obreno.pims.fcatripndrive.interactors.tripreport

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcatripndrive.data.repository.Repository
import com.obreno.pims.fcatripndrive.data.request.GetTripReportSettingsRemote
import com.obreno.pims.fcatripndrive.data.response.tripreport.TripReportSettingsWsResponse

class GetTripReportSettingsInteractor(private val repository: Repository)
{
    suspend fun execute(vin: String): Either<TripReportSettingsWsResponse, PIMSError>
    {
        dLog("vin: $vin")
        // This is the same base route that SetEditSettingsByIdInteractor posts to, with a trip id
        // appended.
        val request = GetTripReportSettingsRemote(suffix = "tripreport/settings")

        // A Negative carries the PIMSError untouched, and a Positive carries the decoded
        // TripReportSettingsWsResponse.
        return when (val result = this.repository.getResponse<TripReportSettingsWsResponse>(vin, request))
        {
            is Either.Negative ->
            {
                Either.Negative(result.value)
            }

            is Either.Positive ->
            {
                Either.Positive(result.value)
            }
        }
    }
}
