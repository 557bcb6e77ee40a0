/*
 * Parses the untyped response map for finalizing an enrollment into a Result and resumes the
 * waiting coroutine exactly once per path. Gson reads the JSON re-serialization of the map as
 * PimsResponse<Unit>. A success status yields Success(Unit). Otherwise the server's error code,
 * label and sub-error are copied into a Failure. A thrown parse exception is logged and turned
 * into Failure(-9999, cause and message).
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.GsonHelper
import com.base.utils.Result
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class FinalizeEnrollmentCallback(
    private val coroutine: CancellableContinuation<Result<Unit>>
) : (Map<String, Any?>) -> Unit {
    override fun invoke(response: Map<String, Any?>) {
        val map = try {
            val jsonString = GsonHelper.gson.toJson(response)
            // The type token keeps the generic argument, which a plain class literal would lose to
            // erasure.
            val type = FinalizeEnrollmentTypeToken().type
            val data: PimsResponse<Unit> = GsonHelper.gson.fromJson(jsonString, type)
            if (data.status.isPimsSuccess()) {
                coroutine.resume(Result.Success(Unit))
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
            // A non-Failure value here tells the check below that the coroutine was already
            // resumed.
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
