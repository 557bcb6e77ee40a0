package com.base.domain.repository

import android.net.Uri
import com.base.domain.entities.CarInfoMyM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripPositionBOMyM
import com.base.framework.datasources.impl.pims.models.TnDConnection
import com.base.framework.datasources.impl.pims.models.TripImportResult
import com.base.framework.subscription.GenericObservable
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Connection, trip, car-info, privacy, import and migration state is pushed through
 * GenericObservable fields, while queries and edits are suspend calls returning ResultEvent.
 */
interface PIMSTripNDriveRepository {
    /**
     * Connectivity
     */
    //region observables
    fun getConnectionObservable(): GenericObservable<TnDConnection>
    /**
     * All observables except importedTripsObservable are typed nullable, so subscribers must
     * handle null emissions.
     */
    fun getTripObservable(): GenericObservable<TripBOMyM>
    fun getCarInfoObservable(): GenericObservable<CarInfoMyM>
    fun getPrivacyStatusObservable(): GenericObservable<String>
    /**
     * Unlike the other observables, this one is typed non-null TripImportResult.
     */
    fun getImportedTripsObservable(): GenericObservable<TripImportResult>
    fun getTripMigrationEventObservable(): GenericObservable<String>
    //endregion

    /**
     * Trips
     *
     * countTripsByDates
     * countInvalidTrips
     * countInvalidTripsByDates
     * listTrips
     * getLatestTrip
     * getEarliestTrip
     * listTripsByDates
     * getTripData
     * getTripPositions
     * updateTrip
     * deleteTrip
     * deleteTripList
     * mergeTrips
     * exportTrips
     * importTrips
     */

    /**
     * Count the number of trips
     * @param vin car vin
     * @param categories list of categories
     * @return The number of trips
     */
    suspend fun countTripsByDates(
        vin: String,
        startDate: Date,
        endDate: Date,
        categories: Set<Int>? = null
    ): ResultEvent<Int>

    /**
     * These two return a bare Int rather than ResultEvent, so failures are not reported through a
     * ResultEvent. Here categories is required, while the dated variant defaults it to null.
     */
    suspend fun countInvalidTrips(vin: String, categories: Set<Int>): Int
    suspend fun countInvalidTripsByDates(
        vin: String,
        startDate: Date?,
        endDate: Date?,
        categories: Set<Int>? = null
    ): Int

    /**
     * List the last trips
     * @param vin car vin
     * @param categories list of categories
     * @return List of TripBOMyM
     */
    suspend fun listTrips(vin: String, categories: Set<Int>?): ResultEvent<List<TripBOMyM>>

    /**
     * Fetches the latest trips
     * @return The latest TripBOMyM
     */
    suspend fun getLatestTrip(): ResultEvent<TripBOMyM?>

    /**
     * Fetches the earliest trips
     * @return The earliest TripBOMyM
     */
    suspend fun getEarliestTrip(): ResultEvent<TripBOMyM?>
    /**
     * Unlike countTripsByDates, the vin and both dates are nullable here.
     */
    suspend fun listTripsByDates(
        vin: String?,
        startDate: Date?,
        endDate: Date?,
        categories: Set<Int>? = null
    ): ResultEvent<List<TripBOMyM>>

    suspend fun getTripData(vin: String, idTrip: Long): ResultEvent<TripBOMyM?>
    suspend fun getTripPositions(vin: String, idTrip: Long): ResultEvent<List<TripPositionBOMyM>>
    suspend fun updateTrip(trip: TripBOMyM): ResultEvent<TripBOMyM>
    suspend fun deleteTrip(vin: String, tripId: Long): ResultEvent<Boolean>
    /**
     * One Boolean covers the whole batch of ids.
     */
    suspend fun deleteTripList(vin: String, tripIdList: List<Long>): ResultEvent<Boolean>
    suspend fun mergeTrips(vin: String, trips: List<TripBOMyM>): ResultEvent<TripBOMyM>
    suspend fun exportTrips(): ResultEvent<String?>
    suspend fun importTrips(uri: Uri): ResultEvent<TripImportResult>

    /**
     * Subscriptions
     *
     * setPrivacyStatusObservable
     *
     * subscribeConnection
     * unsubscribeConnection
     *
     * subscribeTrip
     * unsubscribeTrip
     *
     * subscribeTripMigrationEvents
     * unsubscribeTripMigrationEvents
     */

    fun setPrivacyStatusObservable(privacyState: String?)

    /**
     * Each subscribe call returns a Flow, and each has a matching unsubscribe call that returns a
     * single ResultEvent.
     */
    suspend fun subscribeConnection(): Flow<ResultEvent<Unit>>
    suspend fun  unsubscribeConnection(): ResultEvent<Unit>
    suspend fun subscribeTrip(): Flow<ResultEvent<Unit>>
    suspend fun unsubscribeTrip(): ResultEvent<Unit>
    suspend fun subscribeTripMigrationEvents(): Flow<ResultEvent<Unit>>
    suspend fun unsubscribeTripMigrationEvents(): ResultEvent<Unit>
    /**
     * The price is passed as a Float.
     */
    suspend fun setFuelPrice(fuelPrice: Float): ResultEvent<Boolean>
    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun getAlertTitle(alert: AlertBO?): String
}
