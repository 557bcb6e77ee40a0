package com.obreno.pims.fcatripndrive.interactors.tripreport

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcatripndrive.data.repository.Repository
import com.obreno.pims.fcatripndrive.data.request.BaseRemoteRequest
import com.obreno.pims.fcatripndrive.data.request.GetTripReportTripsByIdRemote
import com.obreno.pims.fcatripndrive.data.response.tripreport.TripReportTripsByIdWsResponse

/**
 * Fetches a single trip report trip of a vehicle by its id.
 */
class GetTripReportTripByIdInteractor(private val repository: Repository) {

    /**
     * At Some Point of app lifecycle pims needs to display car trip ,trip report of a vehicle can be fetched
     * using vin and trip id .
     *
     * @param vin
     * @param  tripsId , trip id
     * @return either get trip report trips response or pimserror
     */
    suspend fun execute(
            vin: String,
            tripsId: String
    ): Either<TripReportTripsByIdWsResponse, PIMSError> {

        // Only the vin and the trip id are logged here, at debug level.
        dLog(
                "vin: ".plus(vin)
                        .plus(", tripsId: ")
                        .plus(tripsId)
        )
        // The trip id is appended as given, so tripsId "42" yields the path "tripreport/trips/42".
        val requestBuilder: BaseRemoteRequest = GetTripReportTripsByIdRemote("tripreport/trips/".plus(tripsId))

        // A repository error is passed on unchanged as the PIMSError; a positive value is
        // rewrapped as the trip-by-id response.
        return when (val responseBuilder = repository.getResponse<TripReportTripsByIdWsResponse>(vin, requestBuilder)) {
            is Either.Negative -> Either.Negative(responseBuilder.value)
            is Either.Positive -> {
                Either.Positive(responseBuilder.value)
            }
        }
    }
}
