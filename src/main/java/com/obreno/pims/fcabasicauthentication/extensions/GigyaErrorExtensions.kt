/*
 * Converts a Gigya SDK error into a PIMSError by mapping known Gigya error codes to PIMS codes and
 * messages. Some account-state codes keep the Gigya code and data as a SubError. Any unlisted code
 * falls back to 2210, with the error data serialized to JSON as the message.
 */
package com.obreno.pims.fcabasicauthentication.extensions

import com.gigya.android.sdk.network.GigyaError
import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.SubError

// Maps Gigya error codes to PIMS errors
fun GigyaError?.toPIMSError(): PIMSError {
    // A null error or a null code yields the generic error 2000.
    if (this == null || errorCode == null) {
        return PIMSErrorFactory.create(2000, "Unknown error")
    }
    val gigyaErrorData = data
    // Only the 2387 and 2384 branches attach a SubError with the original code and data; every
    // other branch drops the Gigya details.
    return when (errorCode) {
        200010,
        403043 -> PIMSErrorFactory.create(2387, "Need social link", SubError(errorCode, gigyaErrorData))

        206001 -> PIMSErrorFactory.create(2384, "Account pending verification", SubError(errorCode, gigyaErrorData))

        206002 -> PIMSErrorFactory.create(2384, "Account pending verification", SubError(errorCode, gigyaErrorData))

        200009 -> PIMSErrorFactory.create(2388, "Account already exists")

        200001 -> PIMSErrorFactory.create(2383, "Account is locked")

        400106 -> PIMSErrorFactory.create(2202, "Sorry, your request could not be completed because there is no internet connection. Please connect to the internet.")

        401030 -> PIMSErrorFactory.create(2203, "you try to login with previous password")

        403041 -> PIMSErrorFactory.create(2204, "Account is disabled")

        403042 -> PIMSErrorFactory.create(2205, "The login ID doesn't exist")

        403100 -> PIMSErrorFactory.create(2206, "Pending password change")

        403101, 403102 -> PIMSErrorFactory.create(2207, "Account Pending TFA Verification/Registration")

        403120 -> PIMSErrorFactory.create(2208, "Account Temporarily Locked Out")

        206006 -> PIMSErrorFactory.create(2209, "Pending code verification")

        else -> {
            // If there is no data, or if serialization throws JsonParseException, the message
            // becomes the empty JSON object string "{}".
            val errorMessage = try {
                if (gigyaErrorData != null) {
                    internalGson.toJson(gigyaErrorData, String::class.java)
                } else {
                    "{}"
                }
            } catch (e: JsonParseException) {
                "{}"
            }
            // 2210 is the catch-all code for every Gigya code not matched above.
            PIMSErrorFactory.create(2210, errorMessage)
        }
    }

}
