package com.base.framework.network

import com.google.gson.annotations.SerializedName

/**
 * Error body of the v2 back office: the HTTP status again, and the error with its message, for
 * example {"status": 401, "error": {"message": "Token expired"}}.
 */
data class Error(
    @SerializedName("status") val status: Int,
    @SerializedName("error") val error: ErrorMessage
) {
    data class ErrorMessage(
        @SerializedName("code") val code: String? = null,
        @SerializedName("message") val message: String? = null
    )
}
