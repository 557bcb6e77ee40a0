/*
 * Forwards trip, connection, import/export, migration, privacy and car-info calls to one trip data
 * source. It implements both the trip repository and the trip migration repository, so both
 * contracts share the same data source instance. Only getTripPositions adds its own logic. It asks
 * the user repository whether the vehicle's contract has BTA active, and if so reads positions
 * from the BTA trips repository instead of the data source. Every other result, observable and
 * flow comes back from the data source unchanged.
 */
package com.base.data.repositories.impl

import android.net.Uri
import com.base.data.datasources.pims.PIMSTripNDriveDataSource
import com.base.domain.entities.CarInfoMyM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripPositionBOMyM
import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.TripMigrationRepository
import com.base.domain.repository.UserRepository
import com.base.framework.datasources.impl.pims.models.TnDConnection
import com.base.framework.datasources.impl.pims.models.TripImportResult
import com.base.framework.subscription.GenericObservable
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Keeps no state of its own; the three constructor dependencies are its only fields.
 */
class PIMSTripNDriveRepositoryImpl(
    private val pimsTripNDriveDataSource: PIMSTripNDriveDataSource,
    private val btaTripsRepository: BTATripsRepository,
    private val userRepository: UserRepository,
) : PIMSTripNDriveRepository, TripMigrationRepository {

    /**
     * The data source supplies these three observables as they are; nothing here maps, caches or
     * filters them.
     */
    override fun getConnectionObservable(): GenericObservable<TnDConnection> = pimsTripNDriveDataSource.getConnectionObservable()

    override fun getTripObservable(): GenericObservable<TripBOMyM> = pimsTripNDriveDataSource.getTripObservable()

    override fun getImportedTripsObservable(): GenericObservable<TripImportResult> = pimsTripNDriveDataSource.getImportedTripsObservable()

    override suspend fun updateTrip(trip: TripBOMyM): ResultEvent<TripBOMyM> = pimsTripNDriveDataSource.updateTrip(trip)

    /**
     * A null categories set is passed through as-is, so the data source decides what a missing
     * filter means.
     */
    override suspend fun listTrips(vin: String, categories: Set<Int>?): ResultEvent<List<TripBOMyM>> =
        pimsTripNDriveDataSource.listTrips(vin, categories)

    /**
     * Unlike most methods here it returns a bare Int rather than a ResultEvent.
     */
    override suspend fun countInvalidTrips(vin: String, categories: Set<Int>): Int =
        pimsTripNDriveDataSource.countInvalidTrips(vin, categories)

    /**
     * All four filters are nullable here, while countTripsByDates below requires vin and both
     * dates.
     */
    override suspend fun listTripsByDates(
        vin: String?,
        startDate: Date?,
        endDate: Date?,
        categories: Set<Int>?): ResultEvent<List<TripBOMyM>> =
        pimsTripNDriveDataSource.listTripsByDates(vin, startDate, endDate, categories)

    override suspend fun countTripsByDates(
        vin: String,
        startDate: Date,
        endDate: Date,
        categories: Set<Int>?): ResultEvent<Int> =
        pimsTripNDriveDataSource.countTripsByDates(vin, startDate, endDate, categories)

    override suspend fun countInvalidTripsByDates(
        vin: String,
        startDate: Date?,
        endDate: Date?,
        categories: Set<Int>?): Int =
        pimsTripNDriveDataSource.countInvalidTripsByDates(vin, startDate, endDate, categories)

    /**
     * The return type is inferred from the data source call, so it changes if the data source
     * signature does.
     */
    override suspend fun getLatestTrip() = pimsTripNDriveDataSource.getLatestTrip()

    override suspend fun unsubscribeTrip() = pimsTripNDriveDataSource.unsubscribeTrip()

    override suspend fun unsubscribeConnection() = pimsTripNDriveDataSource.unsubscribeConnection()

    override suspend fun getEarliestTrip(): ResultEvent<TripBOMyM?> = pimsTripNDriveDataSource.getEarliestTrip()

    override suspend fun getTripData(vin: String, idTrip: Long): ResultEvent<TripBOMyM?> =
        pimsTripNDriveDataSource.getTripData(vin, idTrip)

    /**
     * The given list is handed over whole and a single merged trip comes back.
     */
    override suspend fun mergeTrips(vin: String, trips: List<TripBOMyM>): ResultEvent<TripBOMyM> =
        pimsTripNDriveDataSource.mergeTrips(vin, trips)

    override suspend fun deleteTrip(vin: String, tripId: Long): ResultEvent<Boolean> =
        pimsTripNDriveDataSource.deleteTrip(vin, tripId)

    override suspend fun deleteTripList(vin: String, tripIdList: List<Long>): ResultEvent<Boolean> =
        pimsTripNDriveDataSource.deleteTripList(vin, tripIdList)

    override suspend fun subscribeTrip(): Flow<ResultEvent<Unit>> = pimsTripNDriveDataSource.subscribeTrip()

    override suspend fun subscribeConnection(): Flow<ResultEvent<Unit>> = pimsTripNDriveDataSource.subscribeConnection()

    override suspend fun setFuelPrice(fuelPrice: Float): ResultEvent<Boolean> =
        pimsTripNDriveDataSource.setFuelPrice(fuelPrice)

    /**
     * Worked case: if the user contract looked up for vin under "bta" has isBTAActive true,
     * positions come from the BTA repository. If the contract is null or the flag is false, they
     * come from the data source.
     */
    override suspend fun getTripPositions(vin: String, idTrip: Long): ResultEvent<List<TripPositionBOMyM>> {
        // The contract check runs on every call, so a contract change affects the next lookup
        // without any cached flag.
        return if (isCarUsingBTA(vin)) {
            btaTripsRepository.getBTATripPositions(vin, idTrip)
        } else {
            pimsTripNDriveDataSource.getTripPositions(vin, idTrip)
        }
    }

    override suspend fun importTrips(uri: Uri): ResultEvent<TripImportResult> =
        pimsTripNDriveDataSource.importTrips(uri)

    override suspend fun exportTrips(): ResultEvent<String?> =
        pimsTripNDriveDataSource.exportTrips()

    override fun getAlertTitle(alert: AlertBO?): String =
        pimsTripNDriveDataSource.getAlertTitle(alert)

    /**
     * The migration-event members below serve the TripMigrationRepository contract through the
     * same data source.
     */
    override fun getTripMigrationEventObservable(): GenericObservable<String> =
        pimsTripNDriveDataSource.getTripMigrationEventObservable()

    override suspend fun subscribeTripMigrationEvents(): Flow<ResultEvent<Unit>> =
        pimsTripNDriveDataSource.subscribeTripMigrationEvents()

    override suspend fun unsubscribeTripMigrationEvents(): ResultEvent<Unit> =
        pimsTripNDriveDataSource.unsubscribeTripMigrationEvents()

    override fun getPrivacyStatusObservable(): GenericObservable<String> =
        pimsTripNDriveDataSource.getPrivacyStatusObservable()

    /**
     * Pushes a privacy state into the data source's privacy observable; null is accepted and
     * forwarded.
     */
    override fun setPrivacyStatusObservable(privacyState: String?) {
        pimsTripNDriveDataSource.setPrivacyStatusObservable(privacyState)
    }

    override fun getCarInfoObservable(): GenericObservable<CarInfoMyM> =
        pimsTripNDriveDataSource.getCarInfoObservable()

    /**
     * Suspends on the user repository lookup. A missing contract, or a null flag, falls back to
     * false through the elvis operator, which routes the caller to the data source.
     */
    private suspend fun isCarUsingBTA(vin: String) = userRepository.getUserContract(vin, "bta")?.isBTAActive ?: false
}
