/*
 * Sends a vehicle's mileage and a timestamp to a CVS endpoint as a POST request.
 * setMediumKilometer formats the epoch-millisecond time as a date string and serializes both
 * values into a JSON body. It passes the car association ID as a query parameter and maps the
 * network response into an Either: Unit on success, a PIMSError on failure.
 */
package com.obreno.pims.carkey.repositories

import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.carkey.utils.extensions.format
import java.util.Date

class MediumKilometerRepository(
    private val communicationManager: ICommunicationManager,
){
    suspend fun setMediumKilometer(carAssociationID: String, mileage: Int, time: Long): Either<Unit, PIMSError> {

        PIMSLogger.d("carAssociationID: $carAssociationID, mileage: $mileage, time:$time")

        val headers = mapOf("content-type" to "application/json")

        // time is epoch milliseconds, as java.util.Date expects; the string form comes from the
        // format extension.
        val timestamp = Date(time).format()
        val requestBody = MediumKilometerRequestBody(mileage, timestamp)
        // If serialization throws JsonParseException, an empty JSON object is sent instead.
        val requestBodyJson = try {
            internalGson.toJson(requestBody, MediumKilometerRequestBody::class.java)
        } catch (e: JsonParseException) {
            "{}"
        }

        val urlParameters = mapOf("car_association_id" to carAssociationID)

        val request = NetworkRequest(
            type = Unit::class.java,
            path = "applications/cvs/v4/mauv/vehicles/alternate-medium",
            headers = headers,
            queries = urlParameters,
            body = requestBodyJson
        )

        // A failure with a null error becomes PIMSFoundationError.unknownError, which is logged
        // before being wrapped in Negative.
        return when (val response =
            communicationManager.post<Unit>(request, TokenType.CVSToken).dLog()) {
            is NetworkResponse.Success -> {
                response.response
                Either.Positive(Unit).dLog()
            }
            is NetworkResponse.Failure -> Either.Negative((response.error ?: PIMSFoundationError.unknownError).withLog())
        }
    }

}
