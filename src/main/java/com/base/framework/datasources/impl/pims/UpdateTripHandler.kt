/*
 * Callback for a trip-update response that resumes the waiting coroutine with a domain trip or a
 * failure. The incoming map is re-parsed into a typed trip response. On a success status, the trip
 * is converted using the category list the handler was built with. On any other status, it resumes
 * with a failure: the response's error details when present, otherwise a fixed message and a null
 * code.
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
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class UpdateTripHandler(
    private val coroutine: CancellableContinuation<ResultEvent<TripBOMyM>>,
    private val categoryList: SparseArray<TripCategoryMyM>) : (Map<String, Any>) -> Unit {

    override fun invoke(data: Map<String, Any>) {

        // parse json data
        val jsonData = Gson().toJson(data)
        val responseType = object : TypeToken<PimsResponse<TdTrip>>() {}.type
        // The map is serialized to JSON and parsed back against the TypeToken, so that Gson
        // rebuilds the generic response with a typed trip inside it.
        val pimsResponseTrip = Gson().fromJson<Any>(jsonData, responseType) as PimsResponse<TdTrip>

        // check data
        if (isPimsSuccess(pimsResponseTrip.status)) {
            // The category list held since construction is passed to the conversion that produces
            // the domain trip.
            pimsResponseTrip.result.let { trip ->
                coroutine.resume(
                    ResultEvent.Success(trip.toTripBOMyM(categoryList))
                )
            }
        } else {
            // The failure carries the response's own error code and label when the response has one.
            pimsResponseTrip.error?.let { error ->
                coroutine.resume(
                    ResultEvent.Failure(
                        error.code,
                        error.label
                    )
                )
            } ?: coroutine.resume(
                ResultEvent.Failure(code = null, message = "Trip update response has no error details")
            )
        }
    }
}
