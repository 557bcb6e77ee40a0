package com.obreno.pims.fcastrongauthentication.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of the "questions" array sent to the server; answer is Base64 encoded.
 */
data class QuestionAndAnswerBody(
    @SerializedName("question")
    val question: String,
    @SerializedName("answer")
    val answer: String
)
