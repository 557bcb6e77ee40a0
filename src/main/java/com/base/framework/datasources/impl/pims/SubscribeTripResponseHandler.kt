/*
 * Handles each response pushed on a trip subscription by re-parsing the raw map into
 * PimsResponse<TripSubscribeResult>. A success status only acknowledges on the producer channel. A
 * result status converts the trip and posts it to the data source's trip and car-info observables.
 * Any other status sends the error to both the channel and the trip observable. The handler keeps
 * no once-only state, so it can run for every pushed response.
 */
package com.base.framework.datasources.impl.pims

import android.util.SparseArray
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripCategoryMyM
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TripSubscribeResult
import com.base.utils.Failure
import com.base.utils.isPimsResult
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.channels.ProducerScope

/**
 * Parse subscribe trip response
 */
class SubscribeTripResponseHandler(private val scope: ProducerScope<ResultEvent<Unit>>,
                                   private val categories: SparseArray<TripCategoryMyM>,
                                   private val impl: PIMSTripNDriveDataSourceImpl) : (Map<String, Any?>) -> Unit {
    /**
     * Invoke handler
     * @param response as Map<String, Any>
     */
    override fun invoke(response: Map<String, Any?>) {
        val pimsResponse: PimsResponse<TripSubscribeResult> = Gson().fromJson(Gson().toJson(response), SubscribeTripResponseType().type)
        when {
            isPimsSuccess(pimsResponse.status) -> {
                //do not post in observable
                scope.trySend(
                    ResultEvent.Success(Unit)
                )
            }

            // A result status sends nothing on the channel, and a result without a trip is
            // ignored.
            isPimsResult(pimsResponse.status) -> {
                MyMLogger.i(" Receiving trip result status ${isPimsResult(pimsResponse.status)}")

                // The trip is converted with the result's type alongside the category lookup.
                pimsResponse.result.trip?.also { tripFromPims ->
                    tripFromPims.toTripBOMyM(categories, pimsResponse.result.type).also { tripBoMyM ->
                        with(impl) {
                            tripObservable.postValue(tripBoMyM)
                            // Car info is posted only when the converted trip carries end car
                            // info.
                            tripBoMyM.carInfoEnd?.also { carInfoObservable.postValue(it) }
                        }
                    }
                }
            }
            else -> pimsResponse.error?.also { error ->
                with(scope) {
                    // With no error object, nothing is sent or posted.
                    with(impl) {
                        MyMLogger.i(" Receiving trip result ERROR ${isPimsResult(pimsResponse.status)}")
                        trySend(ResultEvent.Failure(error.code, error.label))
                        tripObservable.postError(Failure(error.code, error.label))
                    }
                }
            }
        }
    }
}
