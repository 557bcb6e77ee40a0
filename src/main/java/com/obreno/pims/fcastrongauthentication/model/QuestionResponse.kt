/*
 * One question as text with its id; here questionId is a String, whereas in Answer it is an Int.
 */
package com.obreno.pims.fcastrongauthentication.model

import com.google.gson.annotations.SerializedName

data class QuestionResponse(
    @SerializedName("questionId") val questionId: String,
    @SerializedName("question") val question: String
)
