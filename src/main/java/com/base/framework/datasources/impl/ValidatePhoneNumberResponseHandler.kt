/*
 * Resumes a Unit continuation from a raw PIMS response map. The map is round-tripped through Gson
 * JSON into PimsResponse<Any>. A success status resumes with Unit, and any other status resumes
 * with a Failure carrying the error code, label and subcode. If parsing throws, the error is
 * logged and the continuation is resumed afterwards with code -9999.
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
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Handle response to validate phone number from Pims api
 */
internal class ValidatePhoneNumberResponseHandler(private val coroutine: CancellableContinuation<Result<Unit>>) :
    (Map<String, Any>) -> Unit {
    override fun invoke(response: Map<String, Any>) {

        // Parsing failures are reported once the try block is done
        val markersList: Result<PimsResponse<Any>> = try {
            val marker: PimsResponse<Any> =
                GsonHelper.gson.fromJson(
                    GsonHelper.gson.toJson(response), object : TypeToken<PimsResponse<Any>>() {}.type
                )
            if (marker.status.isPimsSuccess()) {
                coroutine.resume(Result.Success(Unit))
            } else {
                coroutine.resume(
                    Result.Failure(
                        marker.error?.code,
                        marker.error?.label,
                        SubError(marker.error?.subCode?.code, marker.error?.subCode?.label)
                    )
                )
            }
            Result.Success(marker)
        } catch (e: Exception) {
            MyMLogger.e(LogComponentName.DEFAULT, "failed to parse this data : $response  \n  Error : $e")
            Result.Failure(-9999, "failed because of ${e.cause} ${e.message}")
        }

        // Only the catch path yields a Failure here; the try path has already resumed, so this
        // check prevents a second resume.
        if (markersList is Result.Failure) {
            coroutine.resume(Result.Failure(markersList.errorCode, markersList.message))
        }
    }
}
