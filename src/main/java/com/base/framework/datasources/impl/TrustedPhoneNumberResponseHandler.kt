/*
 * Turns the trusted phone number callback map into a Result<String> holding the number and resumes
 * the waiting coroutine. After a JSON round trip into PimsResponse<TrustedPhoneNumber>, a success
 * status with a non-null phoneNumber resumes Success, and an error block resumes Failure. A
 * response with neither throws. That throw, like any parse exception, lands in the catch, which
 * logs the raw map and builds a Failure with code -9999.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TrustedPhoneNumber
import com.base.utils.GsonHelper
import com.base.utils.Result
import com.base.utils.isPimsSuccess
import com.base.utils.SubError
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class TrustedPhoneNumberResponseHandler(
    private val coroutine: CancellableContinuation<Result<String>>
) : (Map<String, Any?>) -> Unit {

    override fun invoke(result: Map<String, Any?>) {
        val resultNew: Result<PimsResponse<TrustedPhoneNumber>> = try {
            val json = GsonHelper.gson.toJson(result)
            val response = GsonHelper.gson.fromJson<PimsResponse<TrustedPhoneNumber>>(
                json,
                TrustedPhoneNumberResponseType().type
            )

            // Success needs both the status check and a phone number. A success status with a null
            // number falls through to the error check.
            if (response.status.isPimsSuccess() && response.result.phoneNumber != null) {
                // phoneNumber is read a second time, so the !! below asserts it is still non-null.
                val phoneNumber = response.result.phoneNumber
                coroutine.resume(Result.Success(phoneNumber!!))
            } else if(response.error != null){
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
            } else {
                // The throw sends an empty response into the catch, which turns it into the -9999
                // Failure.
                throw IllegalStateException("no phone number and no error in response")
            }
            Result.Success(response)
        } catch (e: Exception) {
            MyMLogger.e(
                componentName = LogComponentName.DEFAULT,
                message = "failed to parse this data : $result  \n" + "  Error : $e"
            )
            Result.Failure(
                errorCode = -9999,
                message = "failed because of ${e.cause} " + "${e.message}"
            )
        }

        // Only the catch path yields a Failure here. The Success and error-block cases were
        // already resumed inside the try.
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
