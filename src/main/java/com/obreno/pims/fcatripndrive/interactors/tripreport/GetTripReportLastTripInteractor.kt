/*
 * Fetches the last trip report for one vehicle with a GET to tripreport/trips/last and returns
 * either the decoded TripReportLastTripsWsResponse or the PIMSError from the repository.
 */
package com.obreno.pims.fcatripndrive.interactors.tripreport

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcatripndrive.data.repository.Repository
import com.obreno.pims.fcatripndrive.data.request.GetTripReportLastTripRemote
import com.obreno.pims.fcatripndrive.data.response.tripreport.TripReportLastTripsWsResponse

class GetTripReportLastTripInteractor(private val repository: Repository)
{
    suspend fun execute(vin: String): Either<TripReportLastTripsWsResponse, PIMSError>
    {
        dLog("vin: $vin")
        // The route is fixed, and only the vin passed alongside it varies between calls.
        val request = GetTripReportLastTripRemote(suffix = "tripreport/trips/last")

        // Both branches keep the repository's value, so callers match on Positive or Negative as
        // usual.
        return when (val result = this.repository.getResponse<TripReportLastTripsWsResponse>(vin, request))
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
