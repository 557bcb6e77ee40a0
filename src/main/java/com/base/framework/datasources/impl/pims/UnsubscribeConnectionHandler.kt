/*
 * Callback for the unsubscribe-connection response that resumes the suspended caller. It resumes
 * with success when the status is a success. Otherwise it resumes with a failure carrying the
 * response error's code and label, and both are null when there is no error object. Each
 * invocation calls resume, so a second response on the same continuation would throw.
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

/**
 * The continuation is owned by the suspended caller, and this handler must resume it exactly once.
 */
internal class UnsubscribeConnectionHandler(private val coroutine: CancellableContinuation<ResultEvent<Unit>>) : (Map<String, Any>) -> Unit {

    override fun invoke(data: Map<String, Any>) {
        MyMLogger.i(" Unsubscribe connection response : $data")

        // parse json data
        val jsonData = Gson().toJson(data)
        val responseType = object : TypeToken<PimsResponse<Unit>>() {}.type
        // The map goes through JSON so that Gson can fill the generic status and error fields that
        // the checks below read.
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
