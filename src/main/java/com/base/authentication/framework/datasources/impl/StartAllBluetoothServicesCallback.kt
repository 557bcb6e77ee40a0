/*
 * Turns the raw map returned by the PIMS start-all-bluetooth-services call into a Result and
 * resumes a suspended coroutine with it. The map is serialised to JSON with Gson and read back as
 * PimsResponse<Unit> through StartAllBluetoothServicesTypeToken, whose subclass keeps the generic
 * type that erasure would otherwise lose. A PIMS success status resumes the coroutine with
 * Success(Unit). A PIMS error status resumes it with a Failure carrying the error code, label and
 * sub-error. An exception while converting resumes it with a Failure coded -9999.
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

/**
 * Callback for the PIMS call to start all bluetooth services.
 */
internal class StartAllBluetoothServicesCallback(
    private val coroutine: CancellableContinuation<Result<Unit>>,
    private val vin: String,
) : (Map<String, Any>) -> Unit {

    override fun invoke(response: Map<String, Any>) {
        // The value of this try only records whether conversion threw; for a parsed response, the
        // coroutine's answer is sent inside the try itself.
        val data: Result<PimsResponse<Unit>> = try {
            val jsonData = GsonHelper.gson.toJson(response)
            val pimsResponse: PimsResponse<Unit> = GsonHelper.gson.fromJson(
                jsonData,
                StartAllBluetoothServicesTypeToken().type
            )
            if (pimsResponse.status.isPimsSuccess()) {
                coroutine.resume(Result.Success(Unit))
                MyMLogger.d(LogCategory.PIMS, "Start All bluetooth services SUCCESS for vin $vin")
            } else {
                MyMLogger.d(
                    LogCategory.PIMS,
                    "Start All bluetooth services ERROR for vin $vin due to $pimsResponse"
                )
                // If the response has no error object, the code, the label and both sub-error
                // fields all end up null.
                val result = Result.Failure<Unit>(
                    pimsResponse.error?.code,
                    pimsResponse.error?.label,
                    SubError(
                        pimsResponse.error?.subCode?.code,
                        pimsResponse.error?.subCode?.label
                    )
                )
                coroutine.resume(result)
            }
            Result.Success(pimsResponse)
        } catch (e: Exception) {
            MyMLogger.e(LogComponentName.DEFAULT, "failed to parse this data : $response  \n  Error : $e")
            Result.Failure(-9999, "failed because of ${e.cause} ${e.message}")
        }
        when (data) {
            is Result.Success -> {} // All is done earlier
            is Result.Failure -> {
                MyMLogger.d(LogCategory.PIMS, "Start All bluetooth services FAILURE for vin $vin")
                coroutine.resume(Result.Failure(data.errorCode, data.message))
            }
            else -> {}
        }
    }
}
