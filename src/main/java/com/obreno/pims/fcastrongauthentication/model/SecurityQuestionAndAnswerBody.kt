/*
 * Gson model wrapping the question-and-answer list under the JSON key questions.
 */
package com.obreno.pims.fcastrongauthentication.model

import com.google.gson.annotations.SerializedName

data class SecurityQuestionAndAnswerBody(
    @SerializedName("questions")
    val questions: List<QuestionAndAnswerBody>
)
