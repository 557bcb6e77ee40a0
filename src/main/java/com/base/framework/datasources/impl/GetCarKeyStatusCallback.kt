/*
 * Converts each untyped car key status response into a Result and sends it into a producer scope,
 * so every callback invocation becomes one element on that producer's channel. The map is
 * re-serialized to JSON and parsed by Gson into PimsResponse<CarKeyStatus>. On a success status it
 * rebuilds CarKeyStatus with a reparsed expiration. On any other status it sends a Failure with
 * the server's codes. A parse exception is logged and sent as a Failure with code -9999.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.CarKeyStatus
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.GsonHelper
import com.base.utils.Result
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.channels.ProducerScope

internal class GetCarKeyStatusCallback(
    private val scope: ProducerScope<Result<CarKeyStatus>>
) : (Map<String, Any?>) -> Unit {
    override fun invoke(response: Map<String, Any?>) {
        val map = try {
            val jsonString = GsonHelper.gson.toJson(response)

            val type = GetCarKeyStatusTypeToken().type
            val data: PimsResponse<CarKeyStatus> = GsonHelper.gson.fromJson(jsonString, type)

            if (data.status.isPimsSuccess()) {
                // Convert securityExpiration String to Date
                val parsedSecurityExpiration: Date? = if (!data.result.securityExpiration.isNullOrEmpty()) {
                        try {
                            // The trailing Z is matched as a literal, not as a zone, so the
                            // formatter's time zone is set to UTC explicitly.
                            SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                                Locale.getDefault()
                            ).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(data.result.securityExpiration!!)
                        } catch (e: Exception) {
                            MyMLogger.e(e, e.message)
                            null
                        }
                    }
                    else {
                        null
                    }

                // Produce SUCCESS with converted result
                scope.trySend(
                    Result.Success(
                        CarKeyStatus(
                            hasCarKey = data.result.hasCarKey ?: false,
                            vin = data.result.vin,
                            securityCode = data.result.securityCode,
                            securityExpiration = parsedSecurityExpiration?.toString()
                        )
                    )
                )
            } else {
                // trySend does not suspend, which lets this plain callback push into the channel.
                scope.trySend(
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
            // Signals that a result was already sent, so the check below sends nothing more.
            Result.Success(data)
        } catch (e: Exception) {
            MyMLogger.e(LogComponentName.DEFAULT, "failed to parse this data : $response  \n  Error : $e")
            Result.Failure(-9999, "failed because of ${e.cause} ${e.message}")
        }

        // A parse failure has not been sent yet
        when (map) {
            is Result.Failure -> scope.trySend(Result.Failure(map.errorCode, map.message))
            else -> {}
        }
    }
}
