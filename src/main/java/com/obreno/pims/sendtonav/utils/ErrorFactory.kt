/*
 * Builds the module's PIMSError values from shared codes.
 */
package com.obreno.pims.sendtonav.utils

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.SubError

internal object ErrorFactory {

    val needBasicAuth: PIMSError = PIMSErrorFactory.create(Constants.AUTHENTICATION_ERROR, "Need Basic Authentication")

    /**
     * Every CEA error shares top-level code 2205; the specific sub-code and reason travel in the
     * SubError, which is how callers tell them apart.
     */
    fun ceaError(subCode: Int, reason: String): PIMSError =
        PIMSErrorFactory.create(2205, "CEA Error", SubError(subCode, reason))
}
