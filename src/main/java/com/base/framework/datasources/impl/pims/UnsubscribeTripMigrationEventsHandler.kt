/*
 * Callback that completes a suspended unsubscribe call for migration events. A success status
 * resumes with success. Any other status resumes with a failure built from the response's error
 * code and label, which are null when no error is present.
 */
package com.base.framework.datasources.impl.pims

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class UnsubscribeTripMigrationEventsHandler(private val coroutine: CancellableContinuation<ResultEvent<Unit>>) : (Map<String, Any>) -> Unit {

    override fun invoke(data: Map<String, Any>) {

        val jsonData = Gson().toJson(data)
        val responseType = object : TypeToken<PimsResponse<Unit>>() {}.type
        // Only status and error are read, so the result is parsed as Unit.
        val pimsResponseVoid = Gson().fromJson<Any>(jsonData, responseType) as PimsResponse<Unit>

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
