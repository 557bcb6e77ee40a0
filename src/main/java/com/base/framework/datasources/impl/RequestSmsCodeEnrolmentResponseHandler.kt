/*
 * Turns the SMS code enrolment callback map into a Result<Unit> for the waiting coroutine. After a
 * JSON round trip into PimsResponse<Unit>, a success status resumes Success(Unit), and any other
 * status resumes a Failure built from the error code, label and subCode. Parse exceptions are
 * caught, logged with the raw map, and turned into a Failure with code -9999.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.GsonHelper
import com.base.utils.Result
import com.base.utils.isPimsSuccess
import com.base.utils.SubError
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class RequestSmsCodeEnrolmentResponseHandler(
    private val coroutine: CancellableContinuation<Result<Unit>>
) : (Map<String, Any?>) -> Unit {

    override fun invoke(result: Map<String, Any?>) {
        // resultNew wraps the parsed response when parsing finished, or a Failure holding the
        // exception details.
        val resultNew: Result<PimsResponse<Unit>> = try {
            val json = GsonHelper.gson.toJson(result)
            val response = GsonHelper.gson.fromJson<PimsResponse<Unit>>(
                json,
                RequestSmsCodeEnrolmentResponseType().type
            )

            if (response.status.isPimsSuccess()) {
                coroutine.resume(Result.Success(Unit))
            } else {
                coroutine.resume(
                    Result.Failure(
                        errorCode = response.error?.code,
                        message = response.error?.label,
                        subError = SubError(
                            code = response.error?.subCode?.code,
                            label = response.error?.subCode?.label
                        )
                    )
                )
            }
            Result.Success(response)
        } catch (e: Exception) {
            MyMLogger.e(
                componentName = LogComponentName.DEFAULT,
                message = "failed to parse this data : $result  \n" + "  Error : $e"
            )
            // The code -9999 marks a local parse failure, apart from codes sent by the server. The
            // message joins the exception's cause and message, such as "failed because of null"
            // plus the text when there is no cause.
            Result.Failure(
                errorCode = -9999,
                message = "failed because of ${e.cause} " + "${e.message}"
            )
        }

        // Success needs no action because the try block already resumed. A parse Failure is
        // resumed here without a subError.
        when (resultNew) {
            is Result.Failure -> {
                coroutine.resume(
                    Result.Failure(
                        errorCode = resultNew.errorCode,
                        message = resultNew.message,
                    )
                )
            }
            else -> {}
        }
    }
}
