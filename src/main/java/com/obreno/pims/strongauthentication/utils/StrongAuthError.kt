/*
 * Holds the StrongAuth errors as fixed values, each pairing a numeric code with a message, and
 * builds the parameter errors on demand from a parameter name.
 */
package com.obreno.pims.strongauthentication.utils

import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

/**
 * List of StrongAuth errors
 */
object StrongAuthError {

    /**
     * Unlike every other error here, this one calls the PIMSError constructor directly rather than
     * going through PIMSErrorFactory.
     */
    val facadeNotInit = PIMSError(2001, "Facade not initialized")
    val noTrustNumber = PIMSErrorFactory.create(2307, "User don't have a trusted phone number")
    val newPasswordEqualsOld =
        PIMSErrorFactory.create(2315, "The new password equals the previous one")
    val needStrongAuth = PIMSErrorFactory.create(2302, "Need Strong Authentication")
    val smsCodeInvalid = PIMSErrorFactory.create(2305, "The sms code is invalid")
    val smsCodeExpired = PIMSErrorFactory.create(2306, "The sms code is expired")
    val networkProblem = PIMSErrorFactory.create(2202, "Network problem : No internet")
    val desynchronisedError = PIMSErrorFactory.create(2352, "Inwebo: desynchronized")
    val numberAlreadyRegistered = PIMSErrorFactory.create(2390, "Phone number already registered")
    val notConfigured = PIMSErrorFactory.create(2344, "InWebo not configured")
    val pinAlreadyDefined = PIMSErrorFactory.create(2320, "PIN code already defined")

    /*
    * Functions to create PIMSError for missing and invalid parameters
    * */

    fun missingParam(name: String): PIMSError =
        PIMSErrorFactory.create(2101, ErrorMessage.missingParams(name))

    /**
     * Mirrors missingParam but uses code 2102 and ErrorMessage.invalidParams, so a new error is
     * built on each call with the given name in its message.
     */
    fun invalidParam(name: String): PIMSError =
        PIMSErrorFactory.create(2102, ErrorMessage.invalidParams(name))
}
