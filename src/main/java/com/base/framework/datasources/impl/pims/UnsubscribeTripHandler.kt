/*
 * Callback for the unsubscribe-trip response that completes a suspended call with success or
 * failure according to the parsed status. When the status is not a success, the failure uses the
 * error's code and label, which become null if the response has no error. The continuation can be
 * resumed only once, so this handler must not receive more than one response.
 */
package com.base.framework.datasources.impl.pims

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TripSubscribeResult
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class UnsubscribeTripHandler(private val coroutine: CancellableContinuation<ResultEvent<Unit>>) : (Map<String, Any>) -> Unit {

    override fun invoke(data: Map<String, Any>) {
        MyMLogger.i(" Unsubscribe trip response : $data")

        // parse json data
        val jsonData = Gson().toJson(data)
        val responseType = object : TypeToken<PimsResponse<Unit>>() {}.type
        // The map goes through JSON so that Gson can fill the response's status and error fields.
        val pimsResponseVoid = Gson().fromJson<Any>(jsonData, responseType) as PimsResponse<TripSubscribeResult>

        // check data
        if (isPimsSuccess(pimsResponseVoid.status)) {
            coroutine.resume(ResultEvent.Success(Unit))
        } else {
            coroutine.resume(
                ResultEvent.Failure(
                    pimsResponseVoid.error?.code,
                    pimsResponseVoid.error?.label
                )
            )
        }
    }
}
