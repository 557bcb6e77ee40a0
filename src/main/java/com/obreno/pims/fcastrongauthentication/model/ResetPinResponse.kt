/*
 * Gson-mapped body pairing a pin string with a list of AnswerResponse entries.
 */
package com.obreno.pims.fcastrongauthentication.model

import com.google.gson.annotations.SerializedName

data class ResetPinResponse(
    @SerializedName("answers") val answers: List<AnswerResponse>,
    @SerializedName("pin") val pin: String
)
