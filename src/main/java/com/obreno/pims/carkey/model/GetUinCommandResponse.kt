/*
 * Same two-case shape: success exposes its string as carData, failure a PIMSError.
 */
package com.obreno.pims.carkey.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class GetUinCommandResponse {
    class Success(val carData : String) : GetUinCommandResponse()
    class Failure(val error: PIMSError) : GetUinCommandResponse()
}
