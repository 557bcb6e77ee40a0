/*
 * Fetches last-trip ecocoaching data for one vehicle by sending the caller's parameter string
 * through the repository's postResponse under a fixed endpoint path.
 */
package com.obreno.pims.fcatripndrive.interactors.ecocoaching

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcatripndrive.data.repository.Repository
import com.obreno.pims.fcatripndrive.data.request.GetLastTripsRemote
import com.obreno.pims.fcatripndrive.data.response.ecocoaching.LastTripWsResponse

class GetLastTripInteractor internal constructor(
    private val repository: Repository,
) {

    suspend fun execute(vin: String, lastTripspParams: String): Either<LastTripWsResponse, PIMSError> {
        dLog("vin: $vin, params: $lastTripspParams")
        // The params string is forwarded unchanged inside the remote; nothing here checks or
        // parses it.
        val remote = GetLastTripsRemote("ecocoaching/get-last-trip", lastTripspParams)
        // Positive and Negative are each rewrapped with the same value, turning the repository
        // result into the declared return type.
        return when (val rep = repository.postResponse<LastTripWsResponse>(vin, remote)) {
            is Either.Positive -> Either.Positive(rep.value)
            is Either.Negative -> Either.Negative(rep.value)
        }
    }

}
