/*
 * Reports the outcome of a PIMS trip-list deletion to a suspended coroutine. The response map goes
 * through JSON into PimsResponse<Unit>, because only the status and error fields matter here.
 */
package com.base.framework.datasources.impl.pims

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class DeleteTripListCallback(val coroutine: CancellableContinuation<ResultEvent<Boolean>>) : (Map<String, Any?>) -> Unit {

  override fun invoke(responseBody: Map<String, Any?>) {
    val content = Gson().toJson(responseBody)
    val type = object : TypeToken<PimsResponse<Unit>>() {}.type
    val response = Gson().fromJson<PimsResponse<Unit>>(content, type)

    if (response.status.isPimsSuccess()) {
      coroutine.resume(ResultEvent.Success(true))
    } else {
      // A non-success status without an error object resolves to Success(false), not Failure.
      // Callers must check the boolean as well as the event type.
      response.error?.let {
        coroutine.resume(ResultEvent.Failure(it.code, it.label))
      } ?: coroutine.resume(ResultEvent.Success(false))
    }
  }
}
