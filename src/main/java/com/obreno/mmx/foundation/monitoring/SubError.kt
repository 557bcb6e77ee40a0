/*
 * Status and body attached to a PIMSError by serverError. toMap exposes them under the STATUS and
 * BODY keys.
 */
package com.obreno.mmx.foundation.monitoring

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

data class SubError(val status: Int, val body: String) {

    fun toMap(): Map<String, Any> {
        // Logs entry verbosely and the resulting map at debug level.
        PIMSLogger.v("-->")
        val map =  mapOf(
            STATUS to status,
            BODY to body
        )
        PIMSLogger.d("<-- result: " + map)
        return map
    }
}

const val STATUS = "status"
const val BODY = "body"
