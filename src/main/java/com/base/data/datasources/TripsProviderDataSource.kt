/*
 * Declares a stateful trip provider for one vehicle: the VIN, trip list and category and date
 * filters are set through its methods and kept by the implementation, then read back grouped,
 * filtered, labelled or counted. Only loading, refreshing, the unseen count and the missing-trip
 * check are suspend.
 */
package com.base.data.datasources

import androidx.core.util.Pair

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.UserCarMYM

import java.util.Date

interface TripsProviderDataSource {
    fun getTripsBOList(): List<TripBOMyM>
    fun filterCategories(): Set<Int>

    suspend fun loadTripsByPeriod(): ResultEvent<List<TripBOMyM>>

    suspend fun refreshProvider(): Boolean
    fun groupByCategories(userCategories: List<TripCategoryMyM>): MutableMap<TripCategoryMyM, List<TripBOMyM>>
    fun getCategoryLabel(trip: TripBOMyM?): String
    fun setTrips(tripList: MutableList<TripBOMyM>)

    fun getTrips(): List<TripBOMyM>
    fun getTripPosition(tripBO: TripBOMyM?): Int
    /**
     * Two overloads delete by list position or by trip, the second accepting null; getTripPosition
     * maps a trip to an Int position.
     */
    fun deleteTrip(position: Int)
    fun deleteTrip(tripWrapper: TripBOMyM?)
    fun getTripsNumberForCurrentCar(): Int
    fun isHasShortTrips(): Boolean
    /**
     * getVin is non-null while setVin accepts null, so a null VIN must map to some String on read.
     */
    fun getVin(): String
    fun setVin(vin: String?)
    fun getFilterCategories(): Set<Int>
    fun addFilterCategory(category: TripCategoryMyM?)
    fun removeCategoryFilter(category: TripCategoryMyM?)
    fun resetFilterCategories()

    fun getFilteredDateLabel(): String
    fun allOptionOrCustomFilteredSelected(): Boolean

    fun hasCategoryFilter(catagory: TripCategoryMyM?): Boolean

    fun setCarBTA(isBTA: Boolean)

    fun addUpdatedTrip(trip: TripBOMyM?)
    fun getFilterDateLabelResId(): Int
    fun isTripInvalid(trip: TripBOMyM?): Boolean

    /**
     * The whole date range may be null; its ends may not.
     */
    fun getFilterDates(): Pair<Date, Date>?

    fun clearMissingTrip()

    fun updateLastTripSeenDate(latestTrip: TripBOMyM?, userCar: UserCarMYM?, forBadger: Boolean)

    /**
     * Takes its own VIN and category list instead of using setVin and the filter set, and wraps
     * the count in ResultEvent.
     */
    suspend fun getUnseenTripsCountFiltered(vin: String?, categories: List<TripCategoryMyM>?): ResultEvent<Int>
    suspend fun isTripMissing(trip: TripBOMyM?): Boolean
}
