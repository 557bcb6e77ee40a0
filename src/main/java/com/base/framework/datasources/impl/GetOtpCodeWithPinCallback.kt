/*
 * Extracts the OTP string from an untyped response map and resumes the waiting coroutine with it.
 * The map goes to JSON and back through Gson as PimsResponse<OTPCodeWithPin>. A success status
 * with a present otp resumes with Success(otp). Anything else resumes with a Failure built from
 * the response's error. A parse exception is logged and reported as Failure with code -9999.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.OTPCodeWithPin
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.GsonHelper
import com.base.utils.Result
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class GetOtpCodeWithPinCallback(
    private val coroutine: CancellableContinuation<Result<String>>
) : (Map<String, Any?>) -> Unit {
    override fun invoke(response: Map<String, Any?>) {
        val map = try {
            val jsonString = GsonHelper.gson.toJson(response)
            val type = GetOtpCodeWithPinTypeToken().type
            val data: PimsResponse<OTPCodeWithPin> = GsonHelper.gson.fromJson(jsonString, type)

            // A success status without an otp is treated as a failure. If the response has no
            // error object, the code, label and both sub-error fields are all null.
            if (data.status.isPimsSuccess() && data.result.otp != null) {
                coroutine.resume(Result.Success(data.result.otp!!))
            } else {
                coroutine.resume(
                    Result.Failure(
                        data.error?.code,
                        data.error?.label,
                        SubError(
                            data.error?.subCode?.code,
                            data.error?.subCode?.label
                        )
                    )
                )
            }
            Result.Success(data)
        } catch (e: Exception) {
            MyMLogger.e(LogComponentName.DEFAULT, "failed to parse this data : $response  \n  Error : $e")
            Result.Failure(-9999, "failed because of ${e.cause} ${e.message}")
        }

        // A parse failure has not resumed the coroutine yet
        when (map) {
            is Result.Failure -> coroutine.resume(Result.Failure(map.errorCode, map.message))
            else -> {}
        }
    }
}
