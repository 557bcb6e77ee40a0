/*
 * Error names for question-and-answer and pin requests. Gson matches each constant by the exact
 * string in its SerializedName annotation; for example, the JSON string "DUPLICATE_PIN" is read as
 * DUPLICATE_PIN.
 */
package com.obreno.pims.fcastrongauthentication.model

import com.google.gson.annotations.SerializedName

enum class QNANames(value: String) {
    @SerializedName("QNA_COUNT_ERROR") QNA_COUNT_ERROR("wrongCountQuestionAndAnswer"),
    @SerializedName("QNA_POLICY_FAILED") QNA_POLICY_FAILED("policyErrorQuestionAndAnswer"),
    @SerializedName("QNA_ALREADY_SET") QNA_ALREADY_SET("alreeadySetQuestionAndAnswer"),
    @SerializedName("PIN_NOT_SET") PIN_NOT_SET("alreeadySetQuestionAndAnswer"),
    @SerializedName("INVALID_REQUEST_PARAMETER") INVALID_REQUEST_PARAMETER("invalidRequestParameter"),
    @SerializedName("QNA_NOT_SET") QNA_NOT_SET("qnaNotSet"),
    @SerializedName("DUPLICATE_PIN") DUPLICATE_PIN("duplicatePin"),
    @SerializedName("PIN_POLICY_FAILED") PIN_POLICY_FAILED("pinPolicyFailed")
}
