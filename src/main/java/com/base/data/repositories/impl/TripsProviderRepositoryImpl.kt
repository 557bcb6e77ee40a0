package com.base.data.repositories.impl

import androidx.core.util.Pair
import com.base.data.datasources.TripsProviderDataSource
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.TripsProviderRepository
import java.util.Date

/**
 * Repository layer interface implementation for Trips data access.
 * @property tripsProviderDataSource Trips provider datasource
 */
class TripsProviderRepositoryImpl(
    private val tripsProviderDataSource: TripsProviderDataSource
) : TripsProviderRepository {

    /** Returns the count of unseen trips matching the given categories */
    override suspend fun getUnseenTripsCountFiltered(vin: String?, categories: List<TripCategoryMyM>):
            ResultEvent<Int> {
        // A null vin and the mutable category list are forwarded as is. No copy of the list is
        // made here.
        return tripsProviderDataSource.getUnseenTripsCountFiltered(vin, categories)
    }

    /* Get the current trips number */
    override fun getTripsNumberForCurrentCar(): Int {
        return tripsProviderDataSource.getTripsNumberForCurrentCar()
    }

    /* Get the current trips */
    override fun getTripsBOList(): List<TripBOMyM> {
        return tripsProviderDataSource.getTripsBOList()
    }

    /**
     * Categorize trips per user trip categories
     * @return List of trips per category
     */
    override fun groupByCategories(userCategories: List<TripCategoryMyM>):
            MutableMap<TripCategoryMyM, List<TripBOMyM>> {
        return tripsProviderDataSource.groupByCategories(userCategories)
    }

    /* Set the user car status */
    override fun setCarBTA(isBTA: Boolean) {
        tripsProviderDataSource.setCarBTA(isBTA)
    }

    override suspend fun loadTripsByPeriod(): ResultEvent<List<TripBOMyM>> {
        return tripsProviderDataSource.loadTripsByPeriod()
    }

    override fun setTrips(tripList: MutableList<TripBOMyM>) {
        tripsProviderDataSource.setTrips(tripList)
    }

    /**
     * Check if trip list has at least one short trip
     * @return true if short trips are detected in trip list
     */
    override fun isHasShortTrips(): Boolean {
        return tripsProviderDataSource.isHasShortTrips()
    }

    override fun getFilteredDateLabel(): String {
        return tripsProviderDataSource.getFilteredDateLabel()
    }

    /**
     * This call is separate from filterCategories, which returns Set<Int?> from a different data
     * source call.
     */
    override fun getFilterCategories(): Set<Int> {
        return tripsProviderDataSource.getFilterCategories()
    }

    /**
     * latestTrip may be null. The forBadger flag is forwarded unchanged, so the data source picks
     * which seen date to update.
     */
    override fun updateLastTripSeenDate(latestTrip: TripBOMyM?, userCar: UserCarMYM?, forBadger: Boolean) {
        tripsProviderDataSource.updateLastTripSeenDate(latestTrip, userCar, forBadger)
    }

    /**
     * This class keeps no state of its own. The current vin lives in the data source, so getVin
     * reflects the last setVin made through any holder of that source.
     */
    override fun getVin(): String? {
        return tripsProviderDataSource.getVin()
    }

    override fun setVin(vin: String?) {
        tripsProviderDataSource.setVin(vin)
    }

    /* remove a particular category */
    override fun removeCategoryFilter(category: TripCategoryMyM) {
        tripsProviderDataSource.removeCategoryFilter(category)
    }

    override fun addFilterCategory(category: TripCategoryMyM) {
        tripsProviderDataSource.addFilterCategory(category)
    }

    /**
     * Get a trip position in categorized trips
     * @param tripBO [TripBOMyM]
     * @return position of trip [Integer]
     */
    override fun getTripPosition(tripBO: TripBOMyM?): Int {
        return tripsProviderDataSource.getTripPosition(tripBO)
    }

    /*  if All options selected or not */
    override fun allOptionOrCustomFilteredSelected(): Boolean {
        return tripsProviderDataSource.allOptionOrCustomFilteredSelected()
    }

    override fun getCategoryLabel(trip: TripBOMyM?): String {
        return tripsProviderDataSource.getCategoryLabel(trip)
    }

    override fun addUpdatedTrip(trip: TripBOMyM?) {
        tripsProviderDataSource.addUpdatedTrip(trip)
    }

    /* Deletes a trip at the position given */
    override fun deleteTrip(position: Int) {
        tripsProviderDataSource.deleteTrip(position)
    }

    /**
     * The list from the data source is returned without a copy being made here.
     */
    override fun getTrips(): List<TripBOMyM> {
        return tripsProviderDataSource.getTrips()
    }

    /**
     * This is distinct from getFilterCategories.
     */
    override fun filterCategories(): Set<Int> {
        return tripsProviderDataSource.filterCategories()
    }

    /** Returns true if a particular category is checked */
    override fun hasCategoryFilter(catagory: TripCategoryMyM?): Boolean {
        return tripsProviderDataSource.hasCategoryFilter(catagory)
    }

    /**
     * This overload deletes by object. The overload taking an Int deletes by index.
     */
    override fun deleteTrip(tripWrapper: TripBOMyM?) {
        tripsProviderDataSource.deleteTrip(tripWrapper)
    }

    /* Refresh trip list */
    override suspend fun refreshProvider(): Boolean {
        return tripsProviderDataSource.refreshProvider()
    }

    /* get the label for current filtered dates */
    override fun getFilterDateLabelResId(): Int {
        return tripsProviderDataSource.getFilterDateLabelResId()
    }

    /**
     * Check if trip data is invalid
     * @return true if trip data is invalid
     */
    override fun isTripInvalid(trip: TripBOMyM): Boolean {
        return tripsProviderDataSource.isTripInvalid(trip)
    }

    /**
     * return the filtered date range
     * @return [Pair]
     */
    override fun getFilterDates(): Pair<Date, Date>? {
        // This is androidx.core.util.Pair, not kotlin.Pair. Callers expecting kotlin.Pair must
        // convert.
        return tripsProviderDataSource.getFilterDates()
    }

    /**
     * Check if the given trip is missing
     * @return true if trip is missing
     */
    override suspend fun isTripMissing(trip: TripBOMyM?): Boolean {
        // This suspends, and a null trip is forwarded unchanged.
        return tripsProviderDataSource.isTripMissing(trip)
    }

    /**
     * Reset missing trip for current user car
     */
    override fun clearMissingTrip() {
        tripsProviderDataSource.clearMissingTrip()
    }

    /** Removes all selected trip filter categories */
    override fun resetFilterCategories() {
        tripsProviderDataSource.resetFilterCategories()
    }

}
