/*
 * Resumes a waiting coroutine with a Result<Unit> once a raw response map arrives through the
 * callback. The map is converted to JSON with GsonHelper's Gson and parsed as a
 * PimsResponse<Unit>. When isPimsSuccess accepts the parsed status, the continuation gets
 * Success(Unit). Any other status gets a Failure holding the error code, label and a SubError from
 * error.subCode. Anything thrown during conversion is logged together with the raw map and
 * reported as a Failure with code -9999.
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

internal class UpdateTrustedPhoneNumberResponseHandler(
    private val coroutine: CancellableContinuation<Result<Unit>>
) : (Map<String, Any?>) -> Unit {
    override fun invoke(response: Map<String, Any?>) {
        val gsonHelper = GsonHelper

        // The explicit type lets the Success(content) branch and the Failure from the catch block
        // share one declared type.
        val result: Result<PimsResponse<*>> = try {
            val json = gsonHelper.gson.toJson(response)
            val type = object : TypeToken<PimsResponse<Unit>>() {}.type as Type
            // The map-to-JSON-to-model round trip lets Gson fill typed fields from the untyped map
            // values.
            val content = gsonHelper.gson.fromJson<PimsResponse<Unit>>(json, type)

            if (content.status.isPimsSuccess()) {
                coroutine.resume(Result.Success(Unit))
            } else {
                // Each error field is read through safe calls, so a response with no error object
                // still yields a Failure, with every field null.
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

            // This value only signals that the coroutine has already been resumed inside the try.
            Result.Success(content)

        } catch (e: Exception) {
            MyMLogger.e(
                LogComponentName.DEFAULT,
                "failed to parse this data : $response  \n  Error : $e"
            )

            Result.Failure(
                errorCode = -9999,
                message = "failed because of ${e.cause} ${e.message}"
            )
        }
        // Resumes only for a parse or conversion failure, copying just the code and message from
        // the catch result.
        if (result is Result.Failure) coroutine.resume(
            Result.Failure(
                errorCode = result.errorCode,
                message = result.message
            )
        )
    }
}
