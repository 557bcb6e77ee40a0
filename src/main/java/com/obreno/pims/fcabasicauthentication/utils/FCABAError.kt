/*
 * Builds the PIMSError values the authentication flow reports: two fixed errors created once and
 * returned by getters, and two built on each call with a SubError carrying the caller's text.
 */
package com.obreno.pims.fcabasicauthentication.utils

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.SubError

object FCABAError {
    const val SOCIAL_LOGIN_CONFLICT_CODE = 2387
    private val operationCanceled = PIMSErrorFactory.create(103, "Login onOperationCanceled")
    fun getOperationCanceled(): PIMSError { return operationCanceled }

    const val SOCIAL_ON_LOCAL = 403043
    const val SOCIAL_ON_SOCIAL = 200010

    private val needBasicAuth = PIMSErrorFactory.create(2301, "Need Basic Authentication")
    fun getNeedBasicAuth(): PIMSError { return needBasicAuth }


    // Errors
    fun pendingRegistration(error: String): PIMSError {
        return PIMSErrorFactory.create(
            Constants.accountPendingRegister,
            "Login onPendingRegistration",
            SubError(206001, error)
        )
    }
    /**
     * A null status falls back to SOCIAL_ON_LOCAL: accountConflict(null, r) gives sub-code 403043,
     * accountConflict(200010, r) keeps 200010, and the top code is always 2387.
     */
    fun accountConflict(status: Int?, result: String): PIMSError {
        return PIMSErrorFactory.create(
            SOCIAL_LOGIN_CONFLICT_CODE,
            "Need social link",
            SubError(status ?: SOCIAL_ON_LOCAL, result)
        )
    }

}
