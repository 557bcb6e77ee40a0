/*
 * Turns raw failures into app-specific errors. A question-and-answer failure gets a new message
 * key, chosen by the name in its sub-error JSON body. An integer biometric code becomes an unknown
 * error with a readable message. Both functions are pure mappings with no shared state.
 */
package com.obreno.pims.fcastrongauthentication.extensions

import com.google.gson.Gson
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.pims.fcastrongauthentication.model.QNANames
import com.obreno.pims.fcastrongauthentication.model.QuestionAndAnswerError

/**
 * The result keeps this.code and only swaps in a message key chosen by the parsed name. For
 * example, a body whose name equals QNA_COUNT_ERROR yields a new error with this.code and
 * "wrongCountQuestionAndAnswer".
 */
fun PIMSError.toQuestionAndAnswerError(): PIMSError {
    return try {
        val error = Gson().fromJson(
            subError?.body,
            QuestionAndAnswerError::class.java
        )
        // A null body, a body without a name, or a name not listed below falls through to else and
        // returns the receiver unchanged.
        when (error?.name) {
            QNANames.QNA_COUNT_ERROR -> PIMSErrorFactory.create(
                (this.code), "wrongCountQuestionAndAnswer"
            )
            QNANames.QNA_POLICY_FAILED -> PIMSErrorFactory.create(
                (this.code), "policyErrorQuestionAndAnswer"
            )
            QNANames.QNA_ALREADY_SET -> PIMSErrorFactory.create(
                (this.code), "alreadySetQuestionAndAnswer"
            )
            QNANames.PIN_NOT_SET -> PIMSErrorFactory.create(
                (this.code),
                "alreeadySetQuestionAndAnswer"
            )
            QNANames.QNA_NOT_SET -> PIMSErrorFactory.create(
                (this.code), "qnaNotSet"
            )
            QNANames.DUPLICATE_PIN -> PIMSErrorFactory.create(
                (this.code), "duplicatePin"
            )
            QNANames.INVALID_REQUEST_PARAMETER -> PIMSErrorFactory.create(
                (this.code), "invalidRequestParameter"
            )
            QNANames.PIN_POLICY_FAILED -> PIMSErrorFactory.create(
                (this.code), "pinPolicyFailed"
            )
            else -> this
        }
    } catch (_: Exception) {
        // Malformed JSON makes Gson throw, and the exception is swallowed, so callers still get
        // the original error instead of a crash.
        this
    }
}

/**
 * Only the three private constants below get specific messages. Any other code, including 0 or
 * negative values, maps to the generic "Unknown Error" message.
 */
fun Int.bioMetricErrors(): PIMSError {
    return when (this) {
        CODE_LOGIN_BIOMETRIC_UNAVAILABLE -> {
            PIMSFoundationError.unknownError("Biometric features are currently unavailable")
        }
        CODE_LOGIN_CANCELED_BY_USER -> {
            PIMSFoundationError.unknownError("The user hasn't associated any biometric credentials with their account")
        }
        CODE_LOGIN_BIOMETRIC_NOT_PRESENT -> {
            PIMSFoundationError.unknownError("Device does not have Biometric Hardware")
        }
        else -> PIMSFoundationError.unknownError("Unknown Error")
    }
}

private const val CODE_LOGIN_BIOMETRIC_UNAVAILABLE = 1
private const val CODE_LOGIN_BIOMETRIC_NOT_PRESENT = 12
private const val CODE_LOGIN_CANCELED_BY_USER = 11
