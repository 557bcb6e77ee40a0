/*
 * Detects 403 sub-errors whose body mentions "expired" or "invalid" and swaps them for
 * StrongAuthError values.
 */
package com.obreno.pims.strongauthentication.utils

import com.obreno.mmx.foundation.monitoring.PIMSError

fun PIMSError.isExpiredSmsCodeError(): Boolean {
    return this.subError?.status == 403 && this.subError?.body?.contains("expired") ?: false
}

fun PIMSError.isInvalidSmsCodeError(): Boolean {
    return this.subError?.status == 403 && this.subError?.body?.contains("invalid") ?: false
}

fun PIMSError.convertError(): PIMSError {
    // Expired is tested first, so a body containing both words maps to smsCodeExpired.
    return when {
        this.isExpiredSmsCodeError()-> StrongAuthError.smsCodeExpired
        this.isInvalidSmsCodeError() -> StrongAuthError.smsCodeInvalid
        else -> this
    }
}
