/*
 * Parses a PIMS trip-count response map and resumes the coroutine with a ResultEvent instead of a
 * bare number. The map is re-encoded as JSON and decoded into PimsResponse<TripsCountResponse>.
 * Success carries the count, or 0 when it is null. Other statuses become Failure.
 */
package com.base.framework.datasources.impl.pims

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TripsCountResponse
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class CountTripsByDatesCallback(
  private val coroutine: CancellableContinuation<ResultEvent<Int>>
) : (Map<String, Any?>) -> Unit {
  override fun invoke(response: Map<String, Any?>) {
    val content = Gson().toJson(response)
    val type = object : TypeToken<PimsResponse<TripsCountResponse>>() {}.type
    val countResponse = Gson().fromJson<PimsResponse<TripsCountResponse>>(content, type)

    if (countResponse.status.isPimsSuccess()) {
      val count = countResponse.result.count ?: 0
      coroutine.resume(ResultEvent.Success(count))
    } else {
      // When PIMS supplies error details, their code and label become the Failure. Otherwise a
      // Failure with a null code and the status in its message is sent, so a failed status never
      // reaches the caller as Success.
      countResponse.error?.let {
        coroutine.resume(ResultEvent.Failure(it.code, it.label))
      } ?: coroutine.resume(
        ResultEvent.Failure(code = null, message = "PIMS status ${countResponse.status} returned without error details")
      )
    }
  }
}
