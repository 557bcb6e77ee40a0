/*
 * Handles a push-notification monitoring reply delivered as a map. The map is re-serialized to
 * JSON and parsed with MonitorPushNotificationTypeToken into a PimsResponse. The waiting coroutine
 * then resumes with Success on a PIMS success status, or with a Failure carrying the reply's error
 * code, label and sub-error.
 */
package com.peldeto.mym.remote.framework.datasources

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.GsonHelper
import com.base.utils.Result
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class MonitorPushNotificationResponseHandler(val coroutine: CancellableContinuation<Result<Unit>>) :
    (Map<String?, Any?>) -> Unit {
    override fun invoke(message: Map<String?, Any?>) {
        // The try expression only marks whether parsing worked; a successful parse has already
        // resumed the coroutine inside it.
        val pimsMonitorPushNotification: Result<PimsResponse<Unit>> = try {
            val json = GsonHelper.gson.toJson(message)
            val pimsMap = GsonHelper.gson.fromJson<PimsResponse<Unit>>(
                json, MonitorPushNotificationTypeToken().type
            )
            MyMLogger.d(
                LogComponentName.REMOTE,
                "Remote push notification Monitoring sent with result : $message "
            )
            coroutine.resume(
                if (pimsMap.status.isPimsSuccess()) Result.Success(Unit)
                else Result.Failure(
                    pimsMap.error?.code,
                    (pimsMap.error?.label),
                    (SubError(
                        pimsMap.error?.subCode?.code,
                        pimsMap.error?.subCode?.label,
                    ))
                )
            )
            Result.Success(pimsMap)
        } catch (e: Exception) {
            MyMLogger.e(
                LogComponentName.DEFAULT,
                "failed to parse this data : $message  \n  Error : $e"
            )
            // Unknown error code
            Result.Failure(
                -9999,
                "failed because of " + e.cause + " " + e.message
            )
        }
        (pimsMonitorPushNotification as? Result.Failure<*>)?.let {
            // Reached only when parsing threw, so the coroutine is resumed with code -9999 and the
            // exception text, without a sub-error.
            coroutine.resume(
                Result.Failure(
                    errorCode = (it.errorCode),
                    message = (it.message),
                )
            )
        }
    }
}
