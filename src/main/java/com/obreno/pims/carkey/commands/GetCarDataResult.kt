/*
 * Outcome of fetching car data: a string on success, otherwise a possibly null error.
 */
package com.obreno.pims.carkey.commands

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class GetCarDataResult {
    data class Success(val carData: String) : GetCarDataResult()
    data class Failed(val error: PIMSError?) : GetCarDataResult()
}
