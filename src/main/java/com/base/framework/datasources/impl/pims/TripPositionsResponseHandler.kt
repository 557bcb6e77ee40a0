/*
 * Completes a suspended trip-positions request from a raw response map. The map goes through Gson
 * to JSON and back into PimsResponse<TdTrip> via TripPositionsResponseType. A success status
 * derives positions from the returned trip and resumes the continuation with them; any other
 * status resumes with a Failure from the error object or the status.
 */
package com.base.framework.datasources.impl.pims

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripPositionBOMyM
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TdTrip
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class TripPositionsResponseHandler(
  private val coroutine: CancellableContinuation<ResultEvent<List<TripPositionBOMyM>>>
) : (Map<String, Any>) -> Unit {
  override fun invoke(response: Map<String, Any>) {
    val strResponse = Gson().toJson(response)
    val responseType = TripPositionsResponseType().type

    val pimsResponse: PimsResponse<TdTrip> = Gson().fromJson(strResponse, responseType)
    if (pimsResponse.status.isPimsSuccess()) {
      val trip = pimsResponse.result

      coroutine.resume(ResultEvent.Success(
        ArrayList<TripPositionBOMyM>().apply {
          // Fixed order: index 0 is the start position and index 1 the end, so a successful result
          // always holds exactly two entries.
          add(trip.toTripPositionBOMyMStartPosition())
          add(trip.toTripPositionBOMyMEndPosition())
        }))
    } else {
      // The continuation resumes with Failure when an error object is present, and with a Failure without code otherwise.
      pimsResponse.error?.also { coroutine.resume(ResultEvent.Failure(code = it.code, message = it.label)) }
        ?: coroutine.resume(ResultEvent.Failure(code = null, message = "Trip positions request failed with status ${pimsResponse.status}"))
    }
  }
}
