/*
 * Gson-mapped answer with its question id, read from the JSON keys answer and questionId.
 */
package com.obreno.pims.fcastrongauthentication.model

import com.google.gson.annotations.SerializedName

data class AnswerResponse(
    @SerializedName("answer") val answer: String,
    @SerializedName("questionId") val questionId: Int
)
