/*
 * Completes a suspended list-trips request from a raw response map. The map is turned into JSON
 * with Gson and parsed through ListTripsResponseType into PimsResponse<TripListResponse>. A
 * success status hands the trips and category array to the data source's getTripBoMyMList and
 * resumes with that list; a failure status resumes with a Failure built from the error object or,
 * lacking one, from the status.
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

/**
 * Same flow as the by-dates handler; only the TypeToken and the fallback message differ.
 */
internal class ListTripsResponseHandler(
  private val coroutine: CancellableContinuation<ResultEvent<List<TripBOMyM>>>,
  private val dataSource: PIMSTripNDriveDataSourceImpl,
  private val categoryList: SparseArray<TripCategoryMyM>
) : (Map<String, Any>) -> Unit {

  override fun invoke(response: Map<String, Any>) {
    val strResponse = Gson().toJson(response)
    val responseType = ListTripsResponseType().type

    val pimsResponse: PimsResponse<TripListResponse> = Gson().fromJson(strResponse, responseType)
    if (pimsResponse.status.isPimsSuccess()) {
      coroutine.resume(ResultEvent.Success(dataSource.getTripBoMyMList(categoryList, pimsResponse.result.trips)))
    } else {
      // The continuation resumes with Failure when an error object is present, and with a Failure without code otherwise.
      pimsResponse.error?.also { coroutine.resume(ResultEvent.Failure(code = it.code, message = it.label)) }
        ?: coroutine.resume(ResultEvent.Failure(code = null, message = "Trip list request failed with status ${pimsResponse.status}"))
    }
  }
}
