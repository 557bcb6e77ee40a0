/*
 * Turns a raw PIMS response map into a String result for a waiting coroutine. The map goes through
 * Gson JSON into PimsResponse<StrongAuthActivation>, and the continuation is resumed directly
 * inside either the try or the catch, once per response.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.StrongAuthActivation
import com.base.utils.GsonHelper
import com.base.utils.Result
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.google.gson.reflect.TypeToken
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Handle response to validate sms code from Pims api
 */
internal class ValidateSmsCodeResponseHandler(private val coroutine: CancellableContinuation<Result<String>>) :
    (Map<String, Any>) -> Unit {
    override fun invoke(response: Map<String, Any>) {
        try {
            val marker: PimsResponse<StrongAuthActivation> =
                GsonHelper.gson.fromJson(
                    GsonHelper.gson.toJson(response), object : TypeToken<PimsResponse<StrongAuthActivation>>() {}.type
                )
            // Success needs both a PIMS success status and a non-null result status. A successful
            // response without one still resumes with a Failure, whose fields are all null when
            // error is absent.
            if (marker.status.isPimsSuccess() && marker.result.status != null) {
                coroutine.resume(
                    Result.Success(
                        marker.result.status!!
                    )
                )
            } else {
                coroutine.resume(
                    Result.Failure(
                        marker.error?.code,
                        marker.error?.label,
                        SubError(marker.error?.subCode?.code, marker.error?.subCode?.label)
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception, such as malformed data, ends in Failure -9999 carrying the exception
            // cause and message.
            MyMLogger.e(LogComponentName.DEFAULT, "failed to parse this data : $response  \n  Error : $e")
            coroutine.resume(
                Result.Failure(
                    errorCode = -9999,
                    message = "failed because of ${e.cause} ${e.message}"
                )
            )
        }
    }
}
