/*
 * Builds this component's PIMSError values from the codes in Constants. needBasicAuth is created
 * once, while unsupportedParameter calls the factory on every call, so name "fanSpeed" gives
 * "Unsupported fanSpeed Value".
 */
package com.obreno.pims.fcalongrangeremote.utils

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

object FCALRRError {
    val needBasicAuth: PIMSError = PIMSErrorFactory.create(
        Constants.AUTHENTICATION_ERROR,
        "Need Basic Authentication"
    )
    fun unsupportedParameter(name: String): PIMSError = PIMSErrorFactory.create(
        Constants.UNSUPPORTED_PARAMETER_VALUE_ERROR,
        "Unsupported $name Value"
    )
}
