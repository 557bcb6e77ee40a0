/*
 * Completes a suspended single-trip request from a raw response map. Gson serializes the map and
 * reads it back as PimsResponse<TdTrip> through TripDataResponseType. On success the TdTrip is
 * converted with the category array and the continuation resumes with it; otherwise it resumes
 * with a Failure. Unlike the list and latest-trip handlers it takes no data source and posts
 * nothing to observers.
 */
package com.base.framework.datasources.impl.pims

import android.util.SparseArray
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TdTrip
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class TripDataResponseHandler(
  private val coroutine: CancellableContinuation<ResultEvent<TripBOMyM>>,
  private val categories: SparseArray<TripCategoryMyM>) : (Map<String, Any>) -> Unit {

  override fun invoke(response: Map<String, Any>) {
    val strResponse = Gson().toJson(response)
    val responseType = TripDataResponseType().type

    val pimsResponse: PimsResponse<TdTrip> = Gson().fromJson(strResponse, responseType)
    if (pimsResponse.status.isPimsSuccess()) {

      coroutine.resume(ResultEvent.Success(pimsResponse.result.toTripBOMyM(categories)))
    } else {
      // If there is no error object, the continuation is resumed with a Failure without code.
      pimsResponse.error?.also { coroutine.resume(ResultEvent.Failure(code = it.code, message = it.label)) }
        ?: coroutine.resume(ResultEvent.Failure(code = null, message = "Trip request failed without an error object"))
    }
  }
}
