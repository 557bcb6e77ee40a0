/*
 * Error body with a name and a message; Gson reads a name string that matches no QNANames constant
 * as null.
 */
package com.obreno.pims.fcastrongauthentication.model

import com.google.gson.annotations.SerializedName

data class QuestionAndAnswerError(
    @SerializedName("name") val name: QNANames?,
    @SerializedName("message") val message: String?
)
