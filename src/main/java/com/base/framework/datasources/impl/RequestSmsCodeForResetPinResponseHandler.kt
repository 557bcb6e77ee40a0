/*
 * Receives a raw response map, parses it into a PimsResponse<Unit> and resumes the suspended
 * caller with the outcome as a Result<Unit>. The parse goes through JSON: the map is serialised
 * with GsonHelper's Gson and deserialised into the typed model. A status accepted by isPimsSuccess
 * gives Success(Unit), and any other gives a Failure carrying the error code, label and sub-error.
 * A thrown exception is logged with the raw map, then turned into a Failure with code -9999.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.GsonHelper
import com.base.utils.Result
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.google.gson.reflect.TypeToken
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class RequestSmsCodeForResetPinResponseHandler(
    private val coroutine: CancellableContinuation<Result<Unit>>
) : (Map<String, Any?>) -> Unit {
    override fun invoke(response: Map<String, Any?>) {
        val gsonHelper = GsonHelper

        val result = try {
            val json = gsonHelper.gson.toJson(response)
            val type = object : TypeToken<PimsResponse<Unit>>() {}.type as Type
            // The round trip through JSON lets Gson map untyped map entries onto the typed model
            // fields.
            val content = gsonHelper.gson.fromJson<PimsResponse<Unit>>(json, type)

            if (content.status.isPimsSuccess()) {
                coroutine.resume(Result.Success(Unit))
            } else {
                // If error is null, code, message and both SubError fields all come out null, but
                // the call still resumes with a Failure.
                coroutine.resume(
                    Result.Failure(
                        errorCode = content.error?.code,
                        message = content.error?.label,
                        subError = SubError(
                            code = content.error?.subCode?.code,
                            label = content.error?.subCode?.label
                        )
                    )
                )
            }
            // Acts only as a marker that the coroutine was already resumed, so the check at the
            // end skips it.
            Result.Success(content)

        } catch (e: Exception) {
            MyMLogger.e(LogComponentName.DEFAULT, "failed to parse this data : $response  \n  Error : $e")

            Result.Failure(
                errorCode = -9999,
                message = "failed because of ${e.cause} ${e.message}"
            )
        }
        // Rebuilds the Failure with just code and message; the catch path never sets a sub-error
        // anyway.
        if (result is Result.Failure) coroutine.resume(Result.Failure(errorCode = result.errorCode, message = result.message))
    }
}
