/*
 * Converts a PIMS export response map into a ResultEvent holding the exported file string. The map
 * is round-tripped through JSON into PimsResponse<TripExport>. A success status yields Success
 * with result.file, which may be null.
 */
package com.base.framework.datasources.impl.pims

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TripExport
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class ExportTripsCallback(
  private val coroutine: CancellableContinuation<ResultEvent<String?>>
) : (Map<String, Any?>) -> Unit {
  override fun invoke(response: Map<String, Any?>) {
    val content = Gson().toJson(response)
    val type = object : TypeToken<PimsResponse<TripExport>>() {}.type
    val exportResponse = Gson().fromJson<PimsResponse<TripExport>>(content, type)

    if (exportResponse.status.isPimsSuccess()) {
      val file = exportResponse.result.file
      coroutine.resume(ResultEvent.Success(file))
    } else {
      // The error's code and label are used when present. Otherwise the status is put into the
      // message, so a failure without details can still be told apart in logs.
      exportResponse.error?.let {
        coroutine.resume(ResultEvent.Failure(it.code, it.label))
      } ?: coroutine.resume(ResultEvent.Failure(code = null, message = "Export trips failed with status ${exportResponse.status}"))
    }
  }
}
