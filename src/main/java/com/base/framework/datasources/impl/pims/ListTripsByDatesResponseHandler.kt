/*
 * Completes a suspended list-trips-by-dates request from a raw response map. Gson serializes the
 * map and reads it back through ListTripsByDatesResponseType as PimsResponse<TripListResponse>. On
 * success the trip list and the category array are handed to the data source's getTripBoMyMList,
 * whose result resumes the continuation; any other status resumes it with a Failure.
 */
package com.base.framework.datasources.impl.pims

import android.util.SparseArray
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TripListResponse
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ListTripsByDatesResponseHandler(
  private val coroutine: CancellableContinuation<ResultEvent<List<TripBOMyM>>>,
  private val dataSource: PIMSTripNDriveDataSourceImpl,
  private val categoryList: SparseArray<TripCategoryMyM>
): (Map<String, Any>) -> Unit {

  override fun invoke(response: Map<String, Any>) {
    val strResponse = Gson().toJson(response)
    val responseType = ListTripsByDatesResponseType().type

    val pimsResponse: PimsResponse<TripListResponse> = Gson().fromJson(strResponse, responseType)
    if (pimsResponse.status.isPimsSuccess()) {
      // Conversion is left to the data source, so the mapping rules for these trips live in
      // getTripBoMyMList and change there for every handler that calls it.
      coroutine.resume(ResultEvent.Success(dataSource.getTripBoMyMList(categoryList, pimsResponse.result.trips)))
    } else {
      // The continuation resumes with Failure when an error object is present, and with a Failure without code otherwise.
      pimsResponse.error?.also { coroutine.resume(ResultEvent.Failure(code = it.code, message = it.label)) }
        ?: coroutine.resume(ResultEvent.Failure(code = null, message = "Failure status without error object"))
    }
  }
}
