/*
 * Posts the given parameters for one vehicle to the ecocoaching/get-trips route through the
 * repository and hands back either the decoded TripsWsResponse or a PIMSError.
 */
package com.obreno.pims.fcatripndrive.interactors.ecocoaching

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcatripndrive.data.repository.Repository
import com.obreno.pims.fcatripndrive.data.request.GetTripsRemote
import com.obreno.pims.fcatripndrive.data.response.ecocoaching.TripsWsResponse

class GetTripInteractor(private val repository: Repository)
{
    suspend fun execute(vin: String, tripsParams: Map<String, Any>): Either<TripsWsResponse, PIMSError>
    {
        dLog("vin: $vin, params: $tripsParams")

        val request = GetTripsRemote(suffix = "ecocoaching/get-trips", params = tripsParams)

        // Each branch is rewrapped, so the caller sees the same Positive or Negative split that
        // the repository returned, with its value unchanged.
        return when (val result = this.repository.postResponse<TripsWsResponse>(vin, request))
        {
            is Either.Positive -> Either.Positive(result.value)

            is Either.Negative -> Either.Negative(result.value)
        }
    }
}
