/*
 * Serves a trip list for a vehicle, together with filters on it. The setters and getters for vin,
 * the BTA flag, the trip list and the category filter imply state kept between calls. Suspending
 * calls load or refresh trips. Plain calls then read, position, delete and update them and manage
 * the category and date filters.
 */
package com.base.domain.repository

import androidx.core.util.Pair
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.UserCarMYM
import java.util.Date

interface TripsProviderRepository {

    suspend fun loadTripsByPeriod(): ResultEvent<List<TripBOMyM>>

    fun getTrips(): List<TripBOMyM>

    fun setCarBTA(isBTA: Boolean)

    /**
     * Takes a MutableList, while getTrips and getTripsBOList hand back read-only List views.
     */
    fun setTrips(tripList: MutableList<TripBOMyM>)

    fun getTripPosition(tripBO: TripBOMyM?): Int

    suspend fun refreshProvider(): Boolean?

    fun getVin(): String?
    fun setVin(vin: String?)

    fun addFilterCategory(category: TripCategoryMyM)

    fun removeCategoryFilter(category: TripCategoryMyM)

    fun hasCategoryFilter(category: TripCategoryMyM?): Boolean

    fun resetFilterCategories()

    fun getFilterCategories(): Set<Int>

    fun filterCategories(): Set<Int>

    /**
     * Overloaded: one form removes a trip given as an object, which may be null, and the other
     * removes one by the Int position that getTripPosition reports.
     */
    fun deleteTrip(tripWrapper: TripBOMyM?)

    fun deleteTrip(position: Int)

    fun getTripsBOList(): List<TripBOMyM>

    fun addUpdatedTrip(trip: TripBOMyM?)

    /**
     * The whole date range may be null; its ends may not.
     */
    fun getFilterDates(): Pair<Date, Date>?

    fun getFilteredDateLabel(): String

    fun isHasShortTrips(): Boolean

    /**
     * Takes the vin and categories as arguments instead of using setVin or the category filter,
     * and wraps the count in a ResultEvent.
     */
    suspend fun getUnseenTripsCountFiltered(vin: String?, categories: List<TripCategoryMyM>): ResultEvent<Int>

    fun updateLastTripSeenDate(latestTrip: TripBOMyM?, userCar: UserCarMYM?, forBadger: Boolean)

    fun getTripsNumberForCurrentCar(): Int

    fun getFilterDateLabelResId(): Int

    fun clearMissingTrip()

    suspend fun isTripMissing(trip: TripBOMyM?): Boolean

    /**
     * Returns a MutableMap from each category to its trips, so the caller can change the grouping
     * it receives.
     */
    fun groupByCategories(userCategories: List<TripCategoryMyM>): MutableMap<TripCategoryMyM, List<TripBOMyM>>

    fun getCategoryLabel(trip: TripBOMyM?): String

    fun isTripInvalid(trip: TripBOMyM) : Boolean

    fun allOptionOrCustomFilteredSelected(): Boolean
}
