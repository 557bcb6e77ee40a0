/*
 * Translates InWebo numeric results and statuses into this module's enum, status strings and
 * PIMSError values. A raw Long code becomes an InWeboEnum, which then maps either to an
 * account-status string or to a PIMSError with a numeric code and message.
 */
package com.obreno.pims.strongauthentication.utils

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.pims.strongauthentication.inWebo.InWeboEnum
import com.obreno.pims.strongauthentication.inWebo.InWeboStatus

fun Long.toInWeboEnum(): InWeboEnum {
    // toInt keeps only the low 32 bits, so 4294967297 compares as 1; codes with no matching entry
    // become UNKNOWN_ERROR.
    val enum = InWeboEnum.values().firstOrNull { it.code == this.toInt() }
    return enum ?: InWeboEnum.UNKNOWN_ERROR
}

fun InWeboStatus.toStatus(): String {
    // There is no else branch, so this compiles only while both cases cover InWeboStatus; a new
    // value must be added here.
    return when (this) {
        InWeboStatus.NOT_ENROLLED -> "NotEnrolled"
        InWeboStatus.ALREADY_ENROLLED -> "AlreadyEnrolled"
    }
}

fun InWeboEnum.toAccountStatus(): String {
    // Values not listed, such as UNKNOWN_ERROR and DESYNCHRONIZED, fall to "Unknown".
    return when (this) {
        InWeboEnum.OK -> "NotBlocked"
        InWeboEnum.BLOCKED -> "PinBlocked"
        InWeboEnum.FORBIDDEN -> "AccountBlocked"
        InWeboEnum.NETWORK_UNREACHEABLE -> "NetworkError"
        InWeboEnum.VERSION_INVALID -> "ErrorVersion"
        InWeboEnum.NO_DEVICE -> "NoDevice"
        else -> "Unknown"
    }
}

fun InWeboEnum.toPIMSError(): PIMSError {
    // Some codes are shared: INVALID_VALUE and PIN_REFUSED both give 2102, and FORBIDDEN and
    // MAX_NB_TOOLS both give 2317. Unlisted values get the same 2000 error as UNKNOWN_ERROR, so
    // callers cannot tell these cases apart by code alone.
    return when (this) {
        InWeboEnum.BLOCKED -> PIMSError(2310, "inwebo: account is blocked")
        InWeboEnum.FORBIDDEN -> PIMSError(2317, "Forbidden operation (due to activated state/blocked state/upgradable state)")
        InWeboEnum.NETWORK_UNREACHEABLE -> PIMSError(2202, "Network problem : No internet")
        InWeboEnum.VERSION_INVALID -> PIMSError(2309, "Version error")
        InWeboEnum.NO_DEVICE -> PIMSError(2312, "Device is disabled or unknown")

        //SMS code error
        InWeboEnum.ACTIVATION_CODE_INVALID -> PIMSError(2305, "The sms code is invalid")

        //PIN Code errors
        InWeboEnum.INVALID_VALUE -> PIMSError(2102, "Invalid PIN parameter")
        // 2308 equals ApiConstant.ACCESS_REFUSED.
        InWeboEnum.INVALID_ACCESS -> PIMSError(2308, "Access refused")
        InWeboEnum.INVALID_STATE -> PIMSError(2311, "Internal state not correct")
        InWeboEnum.USER_NOT_ACTIVATE -> PIMSError(2313, "User must activate inWebo helium or inWebo Desktop Token before achieving this operation")
        InWeboEnum.NO_SERVICE -> PIMSError(2314, "No service is available")
        InWeboEnum.PIN_REUSED -> PIMSError(2315, "The new password equals the previous one")
        InWeboEnum.SYNC_FAILED -> PIMSError(2316, "The operation succeeded but it required a post-synchronization which failed")
        InWeboEnum.PIN_REFUSED -> PIMSError(2102, "Invalid PIN parameter")
        InWeboEnum.TIMEOUT -> PIMSError(2201, "Timeout")
        InWeboEnum.MAX_NB_TOOLS -> PIMSError(2317, "Forbidden operation (due to activated state/blocked state/upgradable state)")
        //Unknown error
        InWeboEnum.UNKNOWN_ERROR -> PIMSError(2000, "Unknown error, InWebo Unknown error")
        InWeboEnum.DESYNCHRONIZED -> PIMSError(2352, "Inwebo: desynchronized")
        else -> PIMSError(2000, "Unknown error, InWebo Unknown error")
    }
}
