/*
 * Decodes a PIMS count response delivered as a map and hands the number to a waiting coroutine.
 * The map is converted to JSON and parsed with a TypeToken into PimsResponse<TripsCountResponse>.
 * On success the count is used, and a null count becomes 0. Any other status also resumes with 0.
 */
package com.base.framework.datasources.impl.pims

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TripsCountResponse
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class CountInvalidTripsCallback(
  private val coroutine: CancellableContinuation<Int>
) : (Map<String, Any?>) -> Unit {
  override fun invoke(response: Map<String, Any?>) {
    val content = Gson().toJson(response)
    val type = object : TypeToken<PimsResponse<TripsCountResponse>>() {}.type
    val countResponse = Gson().fromJson<PimsResponse<TripsCountResponse>>(content, type)

    if (countResponse.status.isPimsSuccess()) {
      val count = countResponse.result.count ?: 0
      // Every branch calls resume exactly once, because a second resume on a
      // CancellableContinuation throws.
      coroutine.resume(count)
    } else {
      coroutine.resume(0)
    }
  }
}
