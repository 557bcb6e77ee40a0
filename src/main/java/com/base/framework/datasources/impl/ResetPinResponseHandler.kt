/*
 * Completes a suspended call from a map-based callback by resuming its continuation with a
 * Result<Unit>. The handler serialises the map to JSON, deserialises it as a PimsResponse<Unit>
 * and branches on isPimsSuccess applied to its status. On success the caller receives
 * Success(Unit). Otherwise it receives a Failure copied from error and error.subCode. Exceptions
 * while converting or reading the response are logged and reported as a Failure with code -9999
 * and the exception's cause and message.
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

/**
 * Implements a function type, so an instance can be passed wherever a (Map<String, Any?>) -> Unit
 * callback is expected.
 */
internal class ResetPinResponseHandler(
    private val coroutine: CancellableContinuation<Result<Unit>>
) : (Map<String, Any?>) -> Unit {
    override fun invoke(response: Map<String, Any?>) {
        val gsonHelper = GsonHelper

        val result = try {
            val json = gsonHelper.gson.toJson(response)
            // The type is captured through an anonymous TypeToken subclass; a plain class
            // reference would lose the Unit argument.
            val type = object : TypeToken<PimsResponse<Unit>>() {}.type as Type
            val content = gsonHelper.gson.fromJson<PimsResponse<Unit>>(json, type)

            if (content.status.isPimsSuccess()) {
                coroutine.resume(Result.Success(Unit))
            } else {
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
            // The coroutine is already resumed by this point; Success here only stops the final
            // check from resuming it.
            Result.Success(content)
        } catch (e: Exception) {
            MyMLogger.e(
                LogComponentName.DEFAULT,
                "failed to parse this data : $response  \n  Error : $e"
            )

            // The message joins cause and message, so an exception without a cause gives text such
            // as "failed because of null ...".
            Result.Failure(
                errorCode = -9999,
                message = "failed because of ${e.cause} ${e.message}"
            )
        }
        // The catch path is the only one that reaches this resume.
        if (result is Result.Failure) coroutine.resume(
            Result.Failure(
                errorCode = result.errorCode,
                message = result.message
            )
        )
    }
}
