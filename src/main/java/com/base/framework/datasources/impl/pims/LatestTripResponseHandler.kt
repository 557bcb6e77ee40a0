/*
 * Completes a suspended latest-trip request from a raw response map. The map goes through Gson to
 * JSON and back into PimsResponse<TripResult> via GetLatestTripResponseType. On success the trip,
 * if any, is converted with the category array, its end car info is posted to the data source's
 * carInfoObservable before the continuation resumes, and other statuses resume with a Failure.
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
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class LatestTripResponseHandler(
  private val categories: SparseArray<TripCategoryMyM>,
  private val coroutine: CancellableContinuation<ResultEvent<TripBOMyM?>>,
  private val dataSource: PIMSTripNDriveDataSourceImpl
) : (Map<String, Any>) -> Unit {

  override fun invoke(response: Map<String, Any>) {
    MyMLogger.i(" Get latest trip response : $response")

    val strResponse = Gson().toJson(response)
    val responseType = GetLatestTripResponseType().type

    val pimsResponse: PimsResponse<TripResult> = Gson().fromJson(strResponse, responseType)
    if (pimsResponse.status.isPimsSuccess()) {

      // A missing trip is not an error: trip stays null, nothing is posted, and the caller gets
      // Success(null), which the nullable result type allows.
      val trip = pimsResponse.result.trip?.toTripBOMyM(categories)
      trip?.carInfoEnd?.let { dataSource.carInfoObservable.postValue(it) }
      coroutine.resume(ResultEvent.Success(trip))
    } else {
      // Failure is reported with the error object when present, otherwise with a Failure without code.
      pimsResponse.error?.also { coroutine.resume(ResultEvent.Failure(code = it.code, message = it.label)) }
        ?: coroutine.resume(ResultEvent.Failure(code = null, message = "Latest trip request failed: ${pimsResponse.status}"))
    }
  }
}
