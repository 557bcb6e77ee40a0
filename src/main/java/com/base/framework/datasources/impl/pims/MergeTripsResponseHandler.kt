/*
 * Turns the raw map response of a merge-trips call into a ResultEvent and resumes the waiting
 * coroutine with it. The map is re-parsed by Gson into PimsResponse<TdTrip>, and a success status
 * maps the trip through the category table. Each branch resumes the continuation once, so one
 * handler serves a single response.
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

/**
 * Parse merge trip response
 */
class MergeTripsResponseHandler(private val coroutine: CancellableContinuation<ResultEvent<TripBOMyM>>,
                                private val categories: SparseArray<TripCategoryMyM>) : (Map<String, Any?>) -> Unit {
    /**
     * Invoke handler
     * @param response as Map<String, Any>
     */
    override fun invoke(response: Map<String, Any?>) {
        // Writing the untyped map back to JSON and parsing it again with the type token lets Gson
        // build the generic PimsResponse<TdTrip>.
        val pimsResponse: PimsResponse<TdTrip> = Gson().fromJson(Gson().toJson(response),
            MergeTripsResponseType().type
        )

        if (isPimsSuccess(pimsResponse.status)) {
            // The trip is converted with the categories lookup given at construction.
            coroutine.resume(ResultEvent.Success(pimsResponse.result.toTripBOMyM(categories)))
        } else {
            // A non-success status resumes with the error object when present, else with a Failure without code.
            pimsResponse.error?.also { coroutine.resume(ResultEvent.Failure(it.code, it.label)) }
                ?: coroutine.resume(ResultEvent.Failure(code = null, message = "Merge trips failed with status ${pimsResponse.status}"))
        }
    }
}
