/*
 * Converts the map delivered by the PIMS stop-all-bluetooth-services call into a Result and
 * resumes the waiting coroutine with it. Gson writes the map to JSON and parses it back as
 * PimsResponse<Unit>, using StopAllBluetoothServicesTypeToken to supply the full generic type.
 * When the status passes isPimsSuccess, the coroutine gets Success(Unit). Otherwise the response
 * is logged and the coroutine gets a Failure built from the PIMS error code, label and sub-error.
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
 * Callback for the PIMS call to stop all bluetooth services.
 */
internal class StopAllBluetoothServicesCallback(
    private val coroutine: CancellableContinuation<Result<Unit>>,
    private val vin: String,
) : (Map<String, Any>) -> Unit {

    override fun invoke(response: Map<String, Any>) {
        // Success here means only that parsing did not throw. Any exception instead yields a
        // Failure with code -9999 and a message taken from the exception's cause and message,
        // which the when block below sends to the coroutine without a sub-error.
        val data: Result<PimsResponse<Unit>> = try {
            val jsonData = GsonHelper.gson.toJson(response)
            val pimsResponse: PimsResponse<Unit> = GsonHelper.gson.fromJson(
                jsonData,
                StopAllBluetoothServicesTypeToken().type
            )
            if (pimsResponse.status.isPimsSuccess()) {
                coroutine.resume(Result.Success(Unit))
                MyMLogger.d(LogCategory.PIMS, "Stop All bluetooth services SUCCESS for vin $vin")
            } else {
                MyMLogger.d(
                    LogCategory.PIMS,
                    "Stop All bluetooth services ERROR for vin $vin due to $pimsResponse"
                )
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
        // The Success branch needs no action because the coroutine was already resumed inside the
        // try.
        when (data) {
            is Result.Success -> {} // All is done earlier
            is Result.Failure -> {
                MyMLogger.d(LogCategory.PIMS, "Stop All bluetooth services FAILURE for vin $vin")
                coroutine.resume(Result.Failure(data.errorCode, data.message))
            }
            else -> {}
        }
    }
}
