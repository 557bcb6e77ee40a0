package com.obreno.pims.fcastrongauthentication.model

import com.google.gson.annotations.SerializedName

/**
 * A security question with the user's answer, as given to the questions apis.
 */
data class QuestionAndAnswer(
    @SerializedName("question")
    val question: String,
    @SerializedName("answer")
    val answer: String
)
