/*
 * Builds PIMSError values through the library's PIMSErrorFactory.create, pairing a fixed numeric
 * code with a message for each failure kind: missing or invalid parameter, unknown steps ID, and
 * no network.
 */
package com.obreno.pims.uvs.utils

import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

private const val ID_NOT_FOUND = 2346

object PimsErrorFactory {
    /**
     * Built once when the object is first used and shared by all callers, while the other errors
     * are created anew on each call.
     */
    val networkError = PIMSErrorFactory.create(2202, "Network problem : No internet")

    fun missingParams(parameter: String): PIMSError {
        return PIMSErrorFactory.create(2101, ErrorMessage.missingParams(parameter))
    }

    fun invalidParams(parameter: String): PIMSError {
        return PIMSErrorFactory.create(2102, ErrorMessage.invalidParams(parameter))
    }

    fun stepsNotFound(stepsID: String): PIMSError {
        return PIMSErrorFactory.create(ID_NOT_FOUND, "No Steps for this stepsID: $stepsID")
    }
}
