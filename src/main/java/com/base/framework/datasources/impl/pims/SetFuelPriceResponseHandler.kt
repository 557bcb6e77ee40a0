/*
 * Resumes the waiting coroutine with the outcome of a set-fuel-price call. The raw map is
 * re-parsed by Gson into PimsResponse<Unit>. A success status yields Success(true), and any other
 * status yields a Failure built from the error object, or a codeless Failure when there is none.
 */
package com.base.framework.datasources.impl.pims

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Parse set fuel price response
 */
class SetFuelPriceResponseHandler(private val coroutine: CancellableContinuation<ResultEvent<Boolean>>) : (Map<String, Any?>) -> Unit {
    /**
     * Invoke handler
     * @param response as Map<String, Any>
     */
    override fun invoke(response: Map<String, Any?>) {
        // The payload is typed as Unit because only the status and error are read.
        val pimsResponse: PimsResponse<Unit> = Gson().fromJson(Gson().toJson(response),
            SetFuelPriceResponseType().type
        )
        if (isPimsSuccess(pimsResponse.status)) {
            coroutine.resume(ResultEvent.Success(true))
        } else {
            pimsResponse.error?.also {
                coroutine.resume(ResultEvent.Failure(it.code, it.label))
            } ?: coroutine.resume(ResultEvent.Failure(code = null, message = "Fuel price response has no error details"))
        }
    }
}
