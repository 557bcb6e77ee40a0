/*
 * Adapts TripsProvider to the TripsProviderDataSource interface. Most members forward straight to
 * the injected provider, passing the stored Context where the provider needs it to resolve labels.
 * Three callback-based calls are turned into suspend functions with suspendCancellableCoroutine:
 * two resolve to a ResultEvent, and refreshProvider resolves to a Boolean. Some helpers
 * (getCategoryLabel, isTripInvalid, refreshProvider, isTripMissing, clearMissingTrip) are called
 * on the TripsProvider type rather than the injected instance.
 */
package com.base.framework.datasources.impl

import android.content.Context
import androidx.core.util.Pair
import com.base.data.datasources.TripsProviderDataSource
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.UserCarMYM
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.activity.trips.TripsProvider
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class TripsProviderDataSourceImpl(
    private val context: Context,
    private val tripProvider: TripsProvider
) :
    TripsProviderDataSource {
    /**
     * Suspends until the provider calls back once. The provider call is not cancelled with the
     * coroutine, and if the coroutine is already cancelled, a late resume is ignored.
     */
    override suspend fun getUnseenTripsCountFiltered(
        vin: String?,
        categories: List<TripCategoryMyM>?
    ): ResultEvent<Int> = suspendCancellableCoroutine { continuation ->
        tripProvider.getUnseenTripsCountFiltred(
            vin,
            categories,
            object : CallBackListener<Int> {
                override fun invoke(result: Int) {
                    continuation.resume(ResultEvent.Success(result))
                }

                // The Failure's code and label are copied into ResultEvent.Failure without
                // logging, unlike the failure path in loadTripsByPeriod.
                override fun onError(error: Failure) {
                    continuation.resume(ResultEvent.Failure(error.errorCode, error.errorLabel))
                }

            })
    }

    override fun getTripsNumberForCurrentCar(): Int = tripProvider.tripsNumberForCurrentCar

    override fun getTripsBOList(): List<TripBOMyM> = tripProvider.trips

    /**
     * The grouping itself comes from the provider. The Context is passed so that it can look up
     * what it needs.
     */
    override fun groupByCategories(userCategories: List<TripCategoryMyM>): MutableMap<TripCategoryMyM, List<TripBOMyM>> {
        return tripProvider.groupByCategories(context, userCategories)
    }

    override fun setCarBTA(isBTA: Boolean) {
        tripProvider.setIsCarBTA(isBTA)
    }

    /**
     * A second callback on the same continuation would make resume throw, so the provider must
     * answer exactly once.
     */
    override suspend fun loadTripsByPeriod(): ResultEvent<List<TripBOMyM>> =
        suspendCancellableCoroutine { continuation ->
            tripProvider.loadTripsByPeriod(object : CallBackListener<List<TripBOMyM>> {
                override fun invoke(result: List<TripBOMyM>) {
                    continuation.resume(ResultEvent.Success(result))
                }

                override fun onError(error: Failure) {
                    MyMLogger.e("Error in load trips by period: ${error.errorCode} - ${error.errorLabel}")
                    continuation.resume(ResultEvent.Failure(error.errorCode, error.errorLabel))
                }

            })
        }

    /**
     * The list reference is handed to the provider. The same list is then returned by getTrips and
     * getTripsBOList, which both read tripProvider.trips.
     */
    override fun setTrips(tripList: MutableList<TripBOMyM>) {
        tripProvider.trips = tripList
    }

    override fun isHasShortTrips(): Boolean = tripProvider.isHasShortTrips

    override fun getFilteredDateLabel(): String = tripProvider.getFiltredDateLabel(context)

    /**
     * A null category set from the provider becomes an empty set here, whereas filterCategories()
     * further down returns the provider value unchanged.
     */
    override fun getFilterCategories(): Set<Int> = tripProvider.filterCategories ?: emptySet()
    override fun updateLastTripSeenDate(
        latestTrip: TripBOMyM?,
        userCar: UserCarMYM?,
        forBadger: Boolean
    ) {
        // The user car is converted with toMMX before it reaches the provider. A null car stays
        // null through the safe call.
        tripProvider.updateLastTripSeenDate(latestTrip, userCar?.toMMX(), forBadger)
    }

    override fun getVin(): String = tripProvider.vin

    override fun removeCategoryFilter(category: TripCategoryMyM?) {
        tripProvider.removeCategoryFilter(category)
    }

    override fun addFilterCategory(category: TripCategoryMyM?) {
        tripProvider.addFilterCategory(category)
    }

    override fun allOptionOrCustomFilteredSelected(): Boolean =
        tripProvider.allOptionOrCustomFiltredSelected(context)

    override fun getTripPosition(tripBO: TripBOMyM?): Int =
        tripProvider.getTripPosition(tripBO)

    /**
     * The category label is resolved statically from the trip's category. A null trip passes a
     * null category on to the provider.
     */
    override fun getCategoryLabel(trip: TripBOMyM?): String = TripsProvider.getCategoryLabel(context, trip?.category)

    override fun addUpdatedTrip(trip: TripBOMyM?) {
        tripProvider.addUpdatedTrip(trip)
    }

    override fun setVin(vin: String?) {
        tripProvider.vin=vin
    }

    override fun deleteTrip(position: Int) {
        tripProvider.deleteTrip(position)
    }

    override fun getFilterDates(): Pair<Date, Date>?  = tripProvider.filterDates

    override fun filterCategories(): Set<Int>  = tripProvider.filterCategories

    /**
     * Same conversion pattern as updateLastTripSeenDate: toMMX is applied only when the category
     * is not null.
     */
    override fun hasCategoryFilter(catagory: TripCategoryMyM?): Boolean = tripProvider.hasCategoryFilter(catagory?.toMMX())

    override fun deleteTrip(tripWrapper: TripBOMyM?) {
        tripProvider.deleteTrip(tripWrapper)
    }

    override fun isTripInvalid(trip: TripBOMyM?): Boolean = TripsProvider.isTripInvalid(trip)

    override fun getTrips(): List<TripBOMyM>  = tripProvider.trips
    /**
     * Calls the static refresh on the TripsProvider type rather than the injected instance, and
     * reduces both outcomes to a Boolean.
     */
    override suspend fun refreshProvider(): Boolean = suspendCancellableCoroutine { continuation ->
        TripsProvider.refreshProvider(object : CallBackListener<Boolean> {
            override fun invoke(result: Boolean) {
                continuation.resume(result)
            }

            // Errors are logged and then reported as false, so a caller cannot tell a failed
            // refresh from a refresh that returned false.
            override fun onError(error: Failure) {
                MyMLogger.e("Error getting unseen trips count: ${error.errorCode} - ${error.errorLabel}")
                continuation.resume(false)
            }

        })
    }

    override fun getFilterDateLabelResId(): Int = tripProvider.filterDateLabelResId
    /**
     * Declared suspend, yet the call completes synchronously on the calling thread without any
     * suspension point.
     */
    override suspend fun isTripMissing(trip: TripBOMyM?): Boolean  = TripsProvider.isTripMissing(trip)
    override fun clearMissingTrip() {
        TripsProvider.clearMissingTrip()
    }

    override fun resetFilterCategories() {
        tripProvider.resetFilterCategories()
    }

}
