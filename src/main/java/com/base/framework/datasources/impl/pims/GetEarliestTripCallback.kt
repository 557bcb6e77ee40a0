/*
 * Resolves a PIMS earliest-trip request into a domain TripBOMyM for a waiting coroutine. The
 * response map is serialised to JSON and parsed as PimsResponse<TripResult>. On success the trip
 * is mapped with the category SparseArray supplied at construction, so the categories must be
 * loaded before the request is issued.
 */
package com.base.framework.datasources.impl.pims

import android.util.SparseArray

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TripResult
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class GetEarliestTripCallback(
  private val coroutine: CancellableContinuation<ResultEvent<TripBOMyM?>>,
  private val categories: SparseArray<TripCategoryMyM>
) : (Map<String, Any?>) -> Unit {
  override fun invoke(response: Map<String, Any?>) {
    val content = Gson().toJson(response)
    val type = object : TypeToken<PimsResponse<TripResult>>() {}.type
    val tripResponse = Gson().fromJson<PimsResponse<TripResult>>(content, type)

    if (tripResponse.status.isPimsSuccess()) {
      val trip = tripResponse.result.trip
      // An absent trip resumes as Success(null), so "no trips" is a success rather than a Failure.
      coroutine.resume(ResultEvent.Success(trip?.toTripBOMyM(categories)))
    } else {
      tripResponse.error?.let {
        coroutine.resume(ResultEvent.Failure(it.code, it.label))
      } ?: coroutine.resume(ResultEvent.Failure(code = null, message = "Earliest trip request failed with status ${tripResponse.status}"))
    }
  }
}
