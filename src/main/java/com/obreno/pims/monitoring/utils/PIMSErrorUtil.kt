package com.obreno.pims.monitoring.utils

import com.obreno.mmx.foundation.monitoring.PIMSError

object PIMSErrorUtil {

    // Only the error codes 2301 and 2302 are notified
    fun notifyError(error: PIMSError): Boolean {
        // Any other code, including unknown ones, yields false.
        return when (error.code) {
            2301 -> true
            2302 -> true
            else -> false
        }
    }
}
