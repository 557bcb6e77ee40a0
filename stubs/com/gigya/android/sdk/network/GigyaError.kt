// Stand-in for the Gigya Android SDK (not served by any registry): only the members PIMS calls.
package com.gigya.android.sdk.network

import com.gigya.android.sdk.api.GigyaApiResponse

/**
 * Error of a Gigya request: its Gigya error code and the JSON text of the answer.
 */
class GigyaError(
    val errorCode: Int,
    val localizedMessage: String,
    val data: String
) {
    override fun toString(): String = "GigyaError(errorCode=$errorCode, message=$localizedMessage, data=$data)"

    companion object {
        fun fromResponse(response: GigyaApiResponse): GigyaError {
            val map = response.asMap()
            return GigyaError(
                response.errorCode,
                (map["errorMessage"] as? String).orEmpty(),
                response.asJson()
            )
        }
    }
}
