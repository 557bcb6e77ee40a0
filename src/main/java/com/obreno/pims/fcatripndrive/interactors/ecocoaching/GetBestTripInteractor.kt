/*
 * Fetches best-trip ecocoaching data for one vehicle by sending the caller's parameter string
 * through the repository's postResponse under a fixed endpoint path.
 */
package com.obreno.pims.fcatripndrive.interactors.ecocoaching

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcatripndrive.data.repository.Repository
import com.obreno.pims.fcatripndrive.data.request.GetBestTripRemote
import com.obreno.pims.fcatripndrive.data.response.ecocoaching.BestTripWsResponse

class GetBestTripInteractor internal constructor(
    private val repository: Repository,
) {
    suspend fun execute(vin: String, bestTripsParams: String): Either<BestTripWsResponse, PIMSError> {
        dLog("vin: $vin, params: $bestTripsParams")
        val remote = GetBestTripRemote("ecocoaching/get-best-trip", bestTripsParams)
        // Each branch is rewrapped in a new Either of the declared return type, keeping a response
        // in Positive and an error in Negative, so callers never see the repository's own result
        // object.
        return when (val rep = repository.postResponse<BestTripWsResponse>(vin, remote)) {
            is Either.Positive -> Either.Positive(rep.value)
            is Either.Negative -> Either.Negative(rep.value)
        }
    }
}
