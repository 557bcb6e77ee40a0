/*
 * Fetches ecocoaching profiles data for one vehicle through the repository's getResponse on a
 * fixed endpoint path, returning the parsed response or a PIMSError.
 */
package com.obreno.pims.fcatripndrive.interactors.ecocoaching

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcatripndrive.data.repository.Repository
import com.obreno.pims.fcatripndrive.data.request.GetProfilRemote
import com.obreno.pims.fcatripndrive.data.response.ecocoaching.ProfilesWsResponse

class GetProfilesInteractor internal constructor(
    private val repository: Repository,
) {


    suspend fun execute(vin: String): Either<ProfilesWsResponse, PIMSError> {

        PIMSLogger.v("")

        val remote = GetProfilRemote("ecocoaching/profiles")

        // dLog is chained onto the repository result, and the when matches dLog's return value, so
        // that call must hand back the same Either. Each branch is then rewrapped with its value
        // unchanged.
        return when (val rep = repository.getResponse<ProfilesWsResponse>(vin, remote).dLog()) {
            is Either.Positive -> Either.Positive(rep.value)
            is Either.Negative -> Either.Negative(rep.value)
        }
    }
}
