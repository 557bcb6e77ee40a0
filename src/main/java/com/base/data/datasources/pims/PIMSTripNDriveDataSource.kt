/*
 * Declares the contract for trip data held by a PIMS trip-and-drive service. It covers connection,
 * trip and migration subscriptions returned as Flows, and GenericObservable streams for live
 * trips, car info, privacy status, imports and migration events. It also has suspend calls that
 * list, count, fetch, edit, merge, delete, import and export trips. Most operations wrap their
 * result in ResultEvent. The exceptions are the observable getters, getAlertTitle,
 * setPrivacyStatusObservable and the two invalid-trip counts.
 */
package com.base.data.datasources.pims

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

interface PIMSTripNDriveDataSource {

    //----------------- TnD Connection ------------------------------
    fun getConnectionObservable(): GenericObservable<TnDConnection>
    /**
     * Not suspend, unlike subscribeTrip and subscribeTripMigrationEvents, so the Flow can be
     * obtained outside a coroutine.
     */
    fun subscribeConnection(): Flow<ResultEvent<Unit>>
    /**
     * Unsubscribing yields a single ResultEvent rather than a Flow of events.
     */
    suspend fun unsubscribeConnection(): ResultEvent<Unit>

    //----------------- Last trip update ------------------------------
    fun getAlertTitle(alert: AlertBO?): String
    suspend fun subscribeTrip(): Flow<ResultEvent<Unit>>
    suspend fun unsubscribeTrip(): ResultEvent<Unit>
    fun getTripObservable(): GenericObservable<TripBOMyM>

    // ---------------- Current Car Info ------------------------------
    fun getCarInfoObservable(): GenericObservable<CarInfoMyM>

    // ---------------- Privacy Status Change ------------------------------
    fun getPrivacyStatusObservable(): GenericObservable<String>
    fun setPrivacyStatusObservable(privacyState: String?)

    // ----------------- Trip Management ------------------------------
    /**
     * @param [carID] identifier of the car to get all trips of.
     * @param [categories] set of trip categories to filter on.
     */
    suspend fun listTrips(carID: String?, categories: Set<Int>?): ResultEvent<List<TripBOMyM>>
    /**
     * Identifies the car by vin, while the neighbouring trip calls take a carID.
     */
    suspend fun getTripData(vin: String?, idTrip: Long): ResultEvent<TripBOMyM>
    suspend fun getTripPositions(carID: String?, idTrip: Long): ResultEvent<List<TripPositionBOMyM>>
    suspend fun updateTrip(trip: TripBOMyM): ResultEvent<TripBOMyM>
    suspend fun deleteTrip(carID: String?, tripId: Long): ResultEvent<Boolean>
    /**
     * Batch form of deleteTrip, reporting one Boolean result for the whole list.
     */
    suspend fun deleteTripList(carID: String?, tripIdList: List<Long>): ResultEvent<Boolean>
    /**
     * The wrapped String is nullable, so a successful export may carry no value.
     */
    suspend fun exportTrips(): ResultEvent<String?>
    /**
     * Returns the same TripImportResult type that getImportedTripsObservable emits.
     */
    suspend fun importTrips(fileUri: Uri): ResultEvent<TripImportResult>
    fun getImportedTripsObservable(): GenericObservable<TripImportResult>
    suspend fun setFuelPrice(fuelPrice: Float): ResultEvent<Boolean>
    /**
     * Merges several trips into one, returning a single trip.
     */
    suspend fun mergeTrips(carID: String?, trips: List<TripBOMyM>): ResultEvent<TripBOMyM>
    /**
     * The wrapped trip is nullable, so a successful result may carry no trip.
     */
    suspend fun getLatestTrip(): ResultEvent<TripBOMyM?>
    suspend fun getEarliestTrip(): ResultEvent<TripBOMyM?>

    /**
     * Dates may be null, and categories defaults to null when omitted.
     */
    suspend fun listTripsByDates(
        carID: String?,
        startDate: Date?,
        endDate: Date?,
        categories: Set<Int>? = null
    ): ResultEvent<List<TripBOMyM>>

    /**
     * Takes the same filters as listTripsByDates but returns only the count.
     */
    suspend fun countTripsByDates(
        carID: String?,
        startDate: Date?,
        endDate: Date?,
        categories: Set<Int>? = null
    ): ResultEvent<Int>

    /**
     * Returns a bare Int with no ResultEvent, and unlike countInvalidTripsByDates, categories has
     * no default.
     */
    suspend fun countInvalidTrips(
        carID: String?,
        categories: Set<Int>?
    ): Int

    suspend fun countInvalidTripsByDates(
        carID: String?,
        startDate: Date?,
        endDate: Date?,
        categories: Set<Int>? = null
    ): Int

    // ----------------- Trip Services ------------------------------
    fun getTripMigrationEventObservable(): GenericObservable<String>
    /**
     * Events from this subscription are read as Strings from getTripMigrationEventObservable.
     */
    suspend fun subscribeTripMigrationEvents(): Flow<ResultEvent<Unit>>
    suspend fun unsubscribeTripMigrationEvents(): ResultEvent<Unit>
}
