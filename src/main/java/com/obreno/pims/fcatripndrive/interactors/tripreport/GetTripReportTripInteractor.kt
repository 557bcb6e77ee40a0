package com.obreno.pims.fcatripndrive.interactors.tripreport

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcatripndrive.data.repository.Repository
import com.obreno.pims.fcatripndrive.data.request.BaseRemoteRequest
import com.obreno.pims.fcatripndrive.data.request.GetTripReportTripsRemote
import com.obreno.pims.fcatripndrive.data.response.tripreport.TripReportTripsWsResponse

/**
 * Fetches the trip report trips of a vehicle matching the given queries.
 */
class GetTripReportTripInteractor(private val repository: Repository) {

    /**
     * At Some Point of app lifecycle pims needs to display car trip ,trip report of a vehicle can be fetched
     * using vin and trip params.
     *
     * @param vin
     * @param  tripsQueries   dates or timestamp, pagination and availibility parameter for a trip query
     * @return either get trip report trips response or pimserror
     */
      suspend fun execute(
            vin: String,
            tripsQueries: Map<String, Any>
    ): Either<TripReportTripsWsResponse, PIMSError> {
        // The queries map is logged through its string form, for example "{page=1}".
        dLog(
                "vin: ".plus(vin)
                        .plus(", queries: ")
                        .plus(tripsQueries)
        )
        // The path stays fixed and the queries travel separately in the request, unlike the by-id
        // lookup, which puts the id into the path.
        val requestBuilder: BaseRemoteRequest = GetTripReportTripsRemote("tripreport/trips", tripsQueries)

        // A repository error is passed on unchanged; a positive value is rewrapped as the trips
        // response.
        return when (val responseBuilder = repository.getResponse<TripReportTripsWsResponse>(vin, requestBuilder)) {
            is Either.Negative -> Either.Negative(responseBuilder.value)
            is Either.Positive -> {
                Either.Positive(responseBuilder.value)
            }
        }
    }
}
