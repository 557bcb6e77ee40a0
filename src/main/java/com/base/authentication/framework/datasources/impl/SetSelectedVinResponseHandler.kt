/*
 * Reports the outcome of a PIMS request to set the selected VIN to a coroutine waiting on
 * Result<Unit>, and logs the VIN for both success and PIMS failure. invoke round-trips the raw map
 * through the shared Gson into a PimsResponse<Unit>. It resumes with Success or with a Failure
 * taken from the response error. The try block then evaluates to a Result that records whether the
 * coroutine has already been resumed. A parse exception yields Failure(-9999) there, and only that
 * case triggers the resume after the block.
 */
package com.base.authentication.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.GsonHelper
import com.base.utils.Result
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SetSelectedVinResponseHandler(private val coroutine: CancellableContinuation<Result<Unit>>,private val vin:String) : (Map<String,Any?>) -> Unit {
    override fun invoke(response: Map<String, Any?>) {
        // This value is only a flag for the check at the end. Both PIMS outcomes resume first and
        // then return Success(data).
        val result: Result<PimsResponse<Unit>> =
            try {
                val jsonResponse = GsonHelper.gson.toJson(response)
                val data = GsonHelper.gson.fromJson<PimsResponse<Unit>>(
                    jsonResponse,
                    SetSelectedVinPimsResponseType().type
                )
                when (data.status.isPimsSuccess()) {
                    true -> {
                        coroutine.resume(Result.Success(Unit))
                        MyMLogger.d(LogCategory.PIMS, "Set Selected vin success vin : $vin")
                    }
                    else -> {
                        MyMLogger.e(
                            LogCategory.PIMS,
                            "Set Selected vin failed for vin : $vin due to $data"
                        )
                        // Every error field is read null-safely, so a failing status with no error
                        // object resumes with a null code and label rather than a fallback code.
                        coroutine.resume(
                            Result.Failure(
                                data.error?.code,
                                data.error?.label,
                                subError = SubError(data.error?.subCode?.code, data.error?.subCode?.label)
                            )
                        )
                    }
                }
                Result.Success(data)
            } catch (e: Exception) {
                MyMLogger.e(LogComponentName.DEFAULT, "failed to parse this data : $response  \n  Error : $e")
                Result.Failure(
                    -9999,
                    "failed because of ${e.cause} ${e.message}"
                )
            }
        // A parsing failure has not resumed the coroutine yet
        if (result is Result.Failure) {
            // Passes on -9999 and the exception text. No SubError is attached on this path.
            coroutine.resume(Result.Failure(result.errorCode, result.message))
        }
    }

}
