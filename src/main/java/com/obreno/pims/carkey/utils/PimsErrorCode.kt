/*
 * Extends the foundation ErrorCode with three integer codes for signature, timestamp and car key
 * position failures.
 */
package com.obreno.pims.carkey.utils

import com.obreno.mmx.foundation.monitoring.ErrorCode

class PimsErrorCode : ErrorCode() {
    companion object {
        const val invalidSignature: Int = 2355
        const val invalidTimestamp: Int = 2356
        const val invalidCarKeyPositionError: Int = 2354
    }
}
