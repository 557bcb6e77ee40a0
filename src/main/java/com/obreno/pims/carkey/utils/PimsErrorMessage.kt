/*
 * Extends ErrorMessage with three message strings whose names match the three codes in
 * PimsErrorCode.
 */
package com.obreno.pims.carkey.utils

import com.obreno.mmx.foundation.monitoring.ErrorMessage

class PimsErrorMessage : ErrorMessage() {
    companion object {
        const val invalidSignature: String = "Invalid signature"
        const val invalidTimestamp: String = "Invalid timestamp"
        const val invalidCarKeyPositionError: String = "Invalid key car position"
    }
}
