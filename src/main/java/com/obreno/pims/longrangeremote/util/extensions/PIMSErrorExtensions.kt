/*
 * Turns a PIMSError into display text, a numeric code or a label: the two timeout messages are
 * matched first, then code 2201, then 2204, whose code comes from the sub-error status. In every
 * branch format gives the number, ": " and then the same text errorLabel returns.
 */
package com.obreno.pims.longrangeremote.util.extensions

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError

internal fun PIMSError.format(): String = when {
    // Example: a polling timeout formats as "8: Polling Timeout", since errorCode maps that
    // message to 8.
    message == "Polling Timeout" -> "${errorCode()}: $message"
    message == "Command timeout" -> "$code: $message"
    code == 2201 -> "$code: bigData timeout"
    code == 2204 -> when (errorCode()) {
        400 -> "${errorCode()}: RIGHTS ERRORS"
        500 -> "${errorCode()}: TECHNICAL ERRORS"
        else -> "${errorCode()}: ${subError?.body}"
    }
    else -> "$code: $message"
}

internal fun PIMSError.errorCode(): Int? = when {
    message == "Polling Timeout" -> 8
    // For 2204 the code is the sub-error status, or null when there is no sub-error.
    code == 2204 -> subError?.status
    else -> code
}

/**
 * Only a sub-error status of 400 is replaced, by a server error labelled RIGHTS ERRORS; the
 * top-level code is not checked here.
 */
internal fun PIMSError.transform(): PIMSError = when (subError?.status) {
    400 -> PIMSFoundationError.serverError(
        400, "RIGHTS ERRORS"
    )
    else -> this
}

internal fun PIMSError.errorLabel(): String = when {
    message == "Polling Timeout" -> "Polling Timeout"
    message == "Command timeout" -> "$message"
    code == 2201 -> "bigData timeout"
    code == 2204 -> when (errorCode()) {
        400 -> "RIGHTS ERRORS"
        500 -> "TECHNICAL ERRORS"
        else -> "${subError?.body}"
    }
    else -> "$message"
}
