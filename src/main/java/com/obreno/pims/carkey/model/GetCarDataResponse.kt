/*
 * Two-case result: success holds a car data string, failure a PIMSError.
 */
package com.obreno.pims.carkey.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class GetCarDataResponse {
    class Success(val carData : String) : GetCarDataResponse()
    class Failure(val error: PIMSError) : GetCarDataResponse()
}
