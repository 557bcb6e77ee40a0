/*
 * Callback for the trip-notification subscription that parses each incoming map into a typed
 * response and routes it by status. A success status sends Unit on the producer scope. A result
 * status forwards the migration state to the data source's observable, but only if the data source
 * accepts it. Any other status sends the response's error as a failure.
 */
package com.base.framework.datasources.impl.pims

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TripNotificationEvent
import com.base.utils.isPimsResult
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.channels.ProducerScope

internal class SubscribeTripMigrationEventsHandler(
    private val scope: ProducerScope<ResultEvent<Unit>>,
    private val dataSource: PIMSTripNDriveDataSourceImpl) : (Map<String, Any>) -> Unit {

    override fun invoke(data: Map<String, Any>) {

        // parse json data
        val jsonData = Gson().toJson(data)
        val responseType = object : TypeToken<PimsResponse<TripNotificationEvent>>() {}.type
        // The map is turned back into JSON and parsed against the TypeToken so that Gson can
        // rebuild the nested generic event type, which the plain map does not carry.
        val pimsResponseTripNotificationEvent = Gson().fromJson<Any>(jsonData, responseType) as PimsResponse<TripNotificationEvent>

        // check data
        if (isPimsSuccess(pimsResponseTripNotificationEvent.status)) {
            scope.trySend(ResultEvent.Success(Unit))
        } else if (isPimsResult(pimsResponseTripNotificationEvent.status)) {
            val result = pimsResponseTripNotificationEvent.result
            // A result without a migration state is dropped, and nothing is sent to the scope.
            val value = result.migrationState ?: return
            if (dataSource.isValidMigrationEvent(value)) {
                dataSource.tripMigrationEventObservable.postValue(value)
            }
        } else {
            // If the response has no error object, nothing is sent at all.
            pimsResponseTripNotificationEvent.error?.let {
                scope.trySend(
                    ResultEvent.Failure(
                        it.code,
                        it.label
                    )
                )
            }
        }
    }
}
