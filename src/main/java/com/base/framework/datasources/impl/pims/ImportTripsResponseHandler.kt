/*
 * Completes a suspended import-trips call from the raw response map. The map is serialized to JSON
 * with Gson and parsed back through ImportTripsResponseType, which keeps the generic
 * PimsResponse<TripImportResult> type. On success the result resumes the continuation and is then
 * posted to the data source's importedTripsObservable; otherwise the continuation gets a Failure.
 */
package com.base.framework.datasources.impl.pims

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TripImportResult
import com.base.utils.Failure
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ImportTripsResponseHandler(
  private val coroutine: CancellableContinuation<ResultEvent<TripImportResult>>,
  private val dataSource: PIMSTripNDriveDataSourceImpl
) : (Map<String, Any>) -> Unit {

  override fun invoke(response: Map<String, Any>) {
    val strResponse = Gson().toJson(response)
    val responseType = ImportTripsResponseType().type

    val pimsResponse: PimsResponse<TripImportResult> = Gson().fromJson(strResponse, responseType)
    if (pimsResponse.status.isPimsSuccess()) {
      val tripImportResult = pimsResponse.result
      coroutine.resume(ResultEvent.Success(tripImportResult))
      dataSource.importedTripsObservable.postValue(tripImportResult)
    } else {
      // also returns the non-null error itself, so the elvis fallback runs only when the error
      // field is missing, never because of what the block returns.
      pimsResponse.error?.also {
        coroutine.resume(ResultEvent.Failure(code = it.code, message = it.label))
        // Observers receive the error too, so both channels see the failure. Without an error
        // object only the caller is told.
        dataSource.importedTripsObservable.postError(Failure(it.code, it.label))
      } ?: coroutine.resume(ResultEvent.Failure(code = null, message = "Import trips failed with status ${pimsResponse.status}"))
    }
  }
}
