/*
 * Turns a raw PIMS response map into a count of invalid trips and resumes the suspended caller
 * with it. The map is serialised back to JSON so Gson can rebuild a typed
 * PimsResponse<TripsCountResponse>. A non-success status and a missing count both resume with 0,
 * so the caller cannot tell a failure from an empty result.
 */
package com.base.framework.datasources.impl.pims

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TripsCountResponse
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class CountInvalidTripsByDatesCallback(
  private val coroutine: CancellableContinuation<Int>
) : (Map<String, Any?>) -> Unit {
  override fun invoke(response: Map<String, Any?>) {
    val content = Gson().toJson(response)
    // The anonymous TypeToken subclass keeps the generic arguments at runtime, which Gson needs to
    // build the nested result type.
    val type = object : TypeToken<PimsResponse<TripsCountResponse>>() {}.type
    val countResponse = Gson().fromJson<PimsResponse<TripsCountResponse>>(content, type)

    if (countResponse.status.isPimsSuccess()) {
      val count = countResponse.result.count ?: 0
      coroutine.resume(count)
    } else {
      coroutine.resume(0)
    }
  }
}
