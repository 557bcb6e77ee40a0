/*
 * Builds the data behind a trip list screen and forwards most other calls to the injected
 * repositories. groupTrips picks a day, month or year grouping, using the filter dates or else the
 * span between a first and last trip. Each groupTripBy method then reads trips from
 * tripsProviderRepository, sorts them newest first and fills in missing addresses through
 * mapUtils. It then splits them into consecutive groups from tripsListRepository and re-sorts the
 * groups and their children. The position helpers turn a trip into a flat adapter index: one
 * header row per group, followed by that group's children. Suspending methods move their work onto
 * the IO or Default dispatcher.
 */
package com.peldeto.mym.smartapps.domain.usecases

import android.util.Log

import com.base.domain.entities.MonthGroup
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.TripGroup
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.TripsProviderRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.framework.datasources.impl.pims.models.TripImportResult
import com.base.framework.subscription.GenericObservable
import com.base.utils.getDifferenceDays
import com.base.utils.isSameDay
import com.base.utils.isSameMonth
import com.base.utils.isSameYear
import com.base.utils.MapUtils
import com.peldeto.bouser.mym.bo.UserCarMergeBO
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.smartapps.domain.entities.CarProtocolSuccessData
import com.peldeto.mym.smartapps.domain.repository.TripsListRepository

import java.util.Date

import kotlin.comparisons.nullsLast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no mutable state of its own: trips, filters and the selected VIN are read from the
 * repositories on every call, so results follow whatever those repositories hold at that moment.
 */
class TripsListUseCase(private val carRepository: CarRepository,
                       private val userRepository: UserRepository,
                       private val tripCategoryRepository: TripCategoryRepository,
                       private val userPreferenceRepository: UserPreferenceRepository,
                       private val tripsProviderRepository: TripsProviderRepository,
                       private val tripsListRepository: TripsListRepository,
                       private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
                       private val unitServiceRepository: UnitServiceRepository,
                       private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
                       private val sharedPreferenceRepository: SharedPreferenceRepository,
                       private val mapUtils: MapUtils) {

    fun getImportedTripsObservable(): GenericObservable<TripImportResult> = pimsTripNDriveRepository.getImportedTripsObservable()
    fun getNewTripsObservable(): GenericObservable<TripBOMyM> = pimsTripNDriveRepository.getTripObservable()

    fun getFilteredDateLabel() = tripsProviderRepository.getFilteredDateLabel()
    fun getFilterDateLabelResId() = tripsProviderRepository.getFilterDateLabelResId()

    /**
     * Runs on IO and syncs the provider's category filter with the category list fetched with
     * argument true: each enabled category is added to the filter and each disabled one is
     * removed.
     */
    suspend fun updateTripCategoryFilters() = withContext(Dispatchers.IO) {
        val list: List<TripCategoryMyM> = tripCategoryRepository.getTripCategoryList(true)
        for (category in list) {
            if (category.isEnabled) {
                tripsProviderRepository.addFilterCategory(category)
            } else {
                tripsProviderRepository.removeCategoryFilter(category)
            }
        }
    }

    fun getSelectedCar() = carRepository.getSelectedCar()
    fun isOpel() = getCurrentBrandUseCase.isOpel()
    fun isVauxhall() = getCurrentBrandUseCase.isVauxhall()
    fun isDS() = getCurrentBrandUseCase.isDS()
    fun isPeugeot() = getCurrentBrandUseCase.isPeugeot()


    /**
     * Stores, under a key that includes the selected car's VIN, the end time of the most recent
     * trip plus 1 ms as a string. For an end time of 1000 ms the value is "1001"; a missing end
     * date gives the string "null". Nothing is written when no car is selected or the trip list is
     * empty.
     */
    suspend fun resetUnseenState() {
        withContext(Dispatchers.IO) {
            if (getSelectedCar() == null || tripsProviderRepository.getTripsBOList().isEmpty()) {
                return@withContext
            }
            try {
                // Most recent trip first
                val sortedTrips = ArrayList<TripBOMyM>(tripsProviderRepository.getTripsBOList())
                // Sorts descending by start date. A trip with no start date is given the current
                // time, so it sorts as the newest.
                sortedTrips.sortWith(Comparator { o1, o2 ->
                    val date1: Date = o1.carInfoStart?.dateInfo ?: Date()
                    val date2: Date = o2.carInfoStart?.dateInfo ?: Date()
                    date2.compareTo(date1)
                })
                sortedTrips[0]?.let {
                    userPreferenceRepository.updateUserPreference(
                        email = userRepository.getUserEmail(),
                        preferenceKey = "PREF_LAST_SEEN_TRIP_DATE_${getSelectedCar()?.vin}",
                        preferenceValue = (it.carInfoEnd?.dateInfo?.time?.plus(1)).toString()
                    )
                }
            } catch (e: Exception) {
                // Fallback path: uses the first element of the unsorted repository list instead of
                // the most recent trip.
                Log.e("resetUnseenState", "Invalid trip data that cannot be sorted => e.getMessage()")
                userPreferenceRepository.updateUserPreference(
                    email = userRepository.getUserEmail(),
                    preferenceKey = "PREF_LAST_SEEN_TRIP_DATE_${getSelectedCar()?.vin}",
                    preferenceValue = (tripsProviderRepository.getTripsBOList()[0].carInfoEnd?.dateInfo?.time?.plus(1)).toString()
                )
            }
        }
    }

    /**
     * Returns the category list with its first entry moved to the end, so [A, B, C] becomes [B, C,
     * A]. An empty list is returned as it is.
     */
    suspend fun initActionModeToolbarCategories(): List<TripCategoryMyM> {
        return withContext(Dispatchers.IO) {
            val categoryListForMenu = ArrayList<TripCategoryMyM>()
            categoryListForMenu.addAll(tripCategoryRepository.getTripCategoryList(true))
            // The first category is moved to the end of the menu
            if (categoryListForMenu.isNotEmpty()) {
                val unCategoriseCategory: TripCategoryMyM = categoryListForMenu[0]
                categoryListForMenu.removeAt(0)
                categoryListForMenu.add(unCategoriseCategory)
            }
            categoryListForMenu
        }
    }



    /**
     * Returns false for a null trip and true when no filter dates are set. Otherwise it is true
     * only when the trip's start time is at or after the filter start; missing times count as 0.
     * With a filter start of 5000 ms, a trip starting at 6000 gives true and one starting at 4000
     * gives false.
     */
    fun isShowAdapterLoaderFooter(tripBO: TripBOMyM?): Boolean {
        tripBO?.let {
            getFilterDates()?.let {
                if ((tripBO.carInfoStart?.dateInfo?.time ?: 0) >= (getFilterDates()?.first?.time ?: 0))
                    return true
            } ?: return true
        } ?: return false
        return false
    }

    /**
     * The unit is returned with a leading "-" prefix, as are the price and consumption units
     * below.
     */
    fun getDistanceUnit() = "-${unitServiceRepository.getDistanceUnit()}"

    fun getRoundedDistanceWithUnit(distance: Float) = unitServiceRepository.getRoundedDistanceWithUnit(distance)

    fun setVin() {
        tripsProviderRepository.setVin(getSelectedCar()?.vin)
    }


    /**
     * Runs on the Default dispatcher. Filter dates, when set, take priority over the trip
     * arguments.
     */
    suspend fun groupTrips(firstTrip: TripBOMyM?, lastTrip: TripBOMyM?): List<TripGroup> = withContext(Dispatchers.Default) {
        // With filter dates set: a getDifferenceDays result of 31 or less groups by day, more than
        // 365 groups by year, and anything in between (for example 90) groups by month.
        if ((getFilterDates() != null) && (getDifferenceDays(getFilterDates()!!.first, getFilterDates()!!.second) <= 31)) {
            return@withContext groupTripByDay()
        } else if ((getFilterDates() != null) && (getDifferenceDays(getFilterDates()!!.first, getFilterDates()!!.second) > 365)) {
            return@withContext groupTripByYear()
        }else if (getFilterDates() != null) {
            return@withContext groupTripByMonth()
        }else {
            // Without filter dates, the same thresholds are applied to the start dates of
            // firstTrip and lastTrip, with a missing date taken as now. A null trip, a span
            // between the two limits, or an exception all end in month grouping.
            try {
                if (firstTrip != null && lastTrip != null) {
                    val fisrstTripStartDate: Date = firstTrip.carInfoStart?.dateInfo ?: Date()
                    val secondTripStartDate: Date = lastTrip.carInfoStart?.dateInfo ?: Date()
                    if (getDifferenceDays(fisrstTripStartDate, secondTripStartDate) <= 31L) return@withContext groupTripByDay()
                    if (getDifferenceDays(
                            firstTrip.carInfoStart?.dateInfo ?: Date(),
                            lastTrip.carInfoStart?.dateInfo ?: Date()
                        ) > 365L
                    ) {
                        return@withContext groupTripByYear()
                    }
                }
            } catch (e: Exception) {
                MyMLogger.e(LogCategory.UX, e, "groupTrips failed: ${e.message}")
            }
            return@withContext groupTripByMonth()
        }
    }

    /**
     * Returns false for a null trip, and false when filter dates are set and the trip started
     * before the filter start. In every other case it returns true, so more items can be loaded.
     */
    fun loadMoreTripsItem(oldestTrip: TripBOMyM?): Boolean {
        oldestTrip?.let {
            if (tripsProviderRepository.getFilterDates() != null &&
                (oldestTrip.carInfoStart?.dateInfo?.time ?: 0) < (tripsProviderRepository.getFilterDates()?.first?.time ?: 0)) return false
        } ?: return false
        return true
    }

    suspend fun checkSelectionForMerging(selectedTripsList: List<TripBOMyM>) = withContext(Dispatchers.IO){
        tripsListRepository.checkSelectionForMerging(selectedTripsList)
    }

    /**
     * Returns false when the shared preference asks for trip filters to be cleared, or when no
     * filter categories exist. Otherwise it is true only when the filter holds fewer categories
     * than the full list, meaning at least one category is filtered out.
     */
    suspend fun isTripCategoryValid(): Boolean = withContext(Dispatchers.IO){
        if (sharedPreferenceRepository.getClearTripFilterData()) return@withContext false
        val categories = tripCategoryRepository.getTripCategoryList(true)
            return@withContext tripsProviderRepository.getFilterCategories()?.let{ it.size < categories.size }?: false
    }

    fun getUserCarExtra(): UserCarMergeBO? = carRepository.getSelectedCarMMX()

    /**
     * Returns the index of the trip among the group's children, matched by idTrip. A groupPosition
     * of 0 or below is never searched and returns -1, as does a trip not found in the group.
     */
    fun findTripPositionInGroup(groupPosition: Int, tripWrapper: TripBOMyM, items: ArrayList<TripGroup>): Int {
        if (groupPosition > 0) {
            val tripsGroup = items[groupPosition]
            val size: Int = tripsGroup.children.size
            for (i in 0 until size) {
                if (tripsGroup.children[i].idTrip == tripWrapper.idTrip) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Returns the first group from index 1 onwards that contains the trip, or -1. Group 0 is
     * skipped. The loop bound comes from getItems while the lookups go to items, so items needs at
     * least getItems.size entries.
     */
    fun findParentGroupPosition(tripWrapper: TripBOMyM, items: ArrayList<TripGroup>, getItems: ArrayList<TripGroup>): Int {
        for (i in 1 until getItems.size) {
            if (items[i].containsChildTrip(tripWrapper)) {
                return i
            }
        }
        return -1
    }

    /**
     * Mutates selectedTrips in place, dropping every trip that tripWrappers does not contain
     * (matched by equals), and returns the remaining count.
     */
    fun checkSelectedTrips(tripWrappers: List<TripBOMyM>, selectedTrips: MutableSet<TripBOMyM>): Int {
        val toRemove: MutableList<TripBOMyM> = java.util.ArrayList<TripBOMyM>()
        for (tripWrapper in selectedTrips) {
            if (!tripWrappers.contains(tripWrapper)) {
                toRemove.add(tripWrapper)
            }
        }
        selectedTrips.removeAll(toRemove)
        return selectedTrips.size
    }

    /**
     * Builds the flat position: it starts at 1, adds childrenCount + 1 (header plus children) for
     * each group before the parent group, then adds the index within that group. For a trip at
     * child index 2 of group 1, where group 0 has 3 children: 1 + 4 + 2 = 7. A trip with no parent
     * group gives 1 + (-1) = 0.
     */
    fun calculatePosition(tripWrapper: TripBOMyM, items: ArrayList<TripGroup>, getItems: ArrayList<TripGroup>): Int {
        var count = 1
        val groupPosition = findParentGroupPosition(tripWrapper, items, getItems)
        for (i in 0 until groupPosition) {
            val TripsGroup: TripGroup = items[i]
            count += TripsGroup.childrenCount + 1
        }
        return count + findTripPositionInGroup(groupPosition, tripWrapper, items)
    }

    /**
     * Copies the set into a list in the set's iteration order.
     */
    fun getSelectedTripsList(selectedTrips: Set<TripBOMyM>): List<TripBOMyM> {
        val positions = ArrayList<TripBOMyM>()
        for (tripWrapper in selectedTrips) positions.add(tripWrapper)
        return positions
    }

    /**
     * Returns the smallest flat position among the selected trips, or 0 for an empty selection.
     */
    fun getMinSelectedIndex(selectedTrips: Set<TripBOMyM>, items: ArrayList<TripGroup>, getItems: ArrayList<TripGroup>): Int {
        val positions = ArrayList<Int>(selectedTrips.size)
        for (tripWrapper in selectedTrips) positions.add(calculatePosition(tripWrapper, items, getItems))
        return positions.minOrNull() ?: 0
    }

    fun getAverageConso(distanceInKm: Float, volumeInL: Float)= unitServiceRepository.getAverageConso(distanceInKm,volumeInL)

    fun getTripFuelCost(pricePerLiter: Float, consumptionInL: Float) = unitServiceRepository.getTripFuelCost(pricePerLiter, consumptionInL)

    fun getFormattedPrice(price: Float) =  unitServiceRepository.getFormattedPrice(price)

    fun getPriceUnit() = "-${unitServiceRepository.getPriceUnit()}"

    fun getDistanceFormated(price: Float) = unitServiceRepository.getDistanceFormated(price)

    fun getDistanceMI(price: Float)= unitServiceRepository.getDistanceMI(price)

    fun getAverageConsumptionUnit() = "-${unitServiceRepository.getAverageConsumptionUnit()}"

    fun isHasShortTrips()  = tripsProviderRepository.isHasShortTrips()

    fun getTrips() = tripsProviderRepository.getTrips()
    fun hasCategoryFilter(catagory: TripCategoryMyM) = tripsProviderRepository.hasCategoryFilter(catagory)
    fun deleteTrip(tripWrapper: TripBOMyM) { tripsProviderRepository.deleteTrip(tripWrapper) }

    fun getFilterCategories() = tripsProviderRepository.getFilterCategories()

    /**
     * A missing start or end point is checked as coordinates (0, 0).
     */
    fun isCoordStartValid(trip: TripBOMyM): Boolean = mapUtils.isValidCoordinates(trip.carInfoStart?.latitude ?: 0f,trip.carInfoStart?.longitude ?: 0f)
    fun isCoordEndValid(trip: TripBOMyM): Boolean = mapUtils.isValidCoordinates(trip.carInfoEnd?.latitude ?: 0f,trip.carInfoEnd?.longitude ?: 0f)
    fun isTripInvalid(trip: TripBOMyM) = tripsProviderRepository.isTripInvalid(trip)
    fun getTripsToDelete() = tripsListRepository.getTripsToDelete()
    fun getTripsToUpdate() = tripsListRepository.getTripsUpdated()
    fun getLastTripSeenTimeStamp() = tripsListRepository.getLastTripSeenTimeStamp()


    /**
     * True only when the data carries at least one trip id and its VIN matches the selected car's
     * VIN, ignoring case. With no selected car, the comparison is made against an empty string.
     */
    fun isVinValid(carProtocolSuccessData: CarProtocolSuccessData) =
        carProtocolSuccessData.tripIds.isNotEmpty() && carProtocolSuccessData.vin.equals(getSelectedCar()?.vin ?: "",true)

    fun getFilterDates() = tripsProviderRepository.getFilterDates()
    fun clear() = tripsListRepository.clear()

    /**
     * Walks the trips newest first, opening a new group with the next id each time the day
     * changes. For trips on Monday 10:00, Monday 08:00 and Sunday, the result is group 0 for
     * Monday with two trips and group 1 for Sunday with one. An empty trip list gives an empty
     * result.
     */
    fun groupTripByDay(): List<TripGroup> {

        // toMutableList sorts a copy, leaving the provider's list order unchanged.
        val trips = sortTrips(tripsProviderRepository.getTrips().toMutableList())
        var index = 0
        val tripGroups: MutableList<TripGroup> = java.util.ArrayList<TripGroup>()
        if (trips.isNotEmpty()) {
            val trip: TripBOMyM = trips[0]
            var currentDay: TripGroup =
                tripsListRepository.getDayGroup(trip.carInfoStart?.dateInfo ?: Date())
            currentDay.id = 0
            for (currentTrip in trips) {
                // Fills missing addresses on the trip objects themselves as a side effect of
                // grouping.
                decodeAddress(currentTrip)
                if (!isSameDay(
                        currentDay.date ?: Date(),
                        currentTrip.carInfoStart?.dateInfo ?: Date()
                    )
                ) {
                    tripGroups.add(currentDay)
                    currentDay = tripsListRepository.getDayGroup(
                        currentTrip.carInfoStart?.dateInfo ?: Date()
                    )
                    currentDay.id = ++index
                    currentDay.addChildTrip(currentTrip)
                } else {
                    currentDay.addChildTrip(currentTrip)
                }
            }
            // The last open group is added after the loop, since groups are only pushed when the
            // next one starts.
            tripGroups.add(currentDay)
        }
        return sortedTripsGroup(tripGroups)
    }

    /**
     * Geocodes only endpoints whose address is null and writes the result back into the trip. An
     * address that is already set is not looked up again.
     */
    fun decodeAddress(currentTrip: TripBOMyM) {
        currentTrip.carInfoStart?.let { carInfoStart ->
            if (carInfoStart.address == null) {
                carInfoStart.address =
                    mapUtils.getAddressFromGeocode( carInfoStart.latitude, carInfoStart.longitude)
            }
        }
        currentTrip.carInfoEnd?.let { carInfoEnd ->
            if (carInfoEnd.address == null) {
                carInfoEnd.address =
                    mapUtils.getAddressFromGeocode( carInfoEnd.latitude, carInfoEnd.longitude)
            }
        }
    }

    /**
     * Same walk as groupTripByDay, split by month and using MonthGroup entries from the
     * repository.
     */
    fun groupTripByMonth(): List<TripGroup> {
        val trips: MutableList<TripBOMyM> = sortTrips(tripsProviderRepository.getTrips().toMutableList())
        var index = 0
        val tripGroups: MutableList<TripGroup> = java.util.ArrayList<TripGroup>()
        if (trips.isNotEmpty()) {
            val trip: TripBOMyM = trips[0]
            var currentDay: MonthGroup =
                tripsListRepository.getMonthGroup(trip.carInfoStart?.dateInfo ?: Date())
            currentDay.id = 0
            for (currentTrip in trips) {
                decodeAddress(currentTrip)
                if (!isSameMonth(
                        currentDay.date,
                        currentTrip.carInfoStart?.dateInfo ?: Date()
                    )
                ) {
                    tripGroups.add(currentDay)
                    currentDay = tripsListRepository.getMonthGroup(
                        currentTrip.carInfoStart?.dateInfo ?: Date()
                    )
                    currentDay.id = ++index
                    currentDay.addChildTrip(currentTrip)
                } else {
                    currentDay.addChildTrip(currentTrip)
                }
            }
            tripGroups.add(currentDay)

        }
        return sortedTripsGroup(tripGroups)

    }



    /**
     * Same walk as groupTripByDay, split by calendar year.
     */
    fun groupTripByYear(): List<TripGroup> {
        val trips: MutableList<TripBOMyM> = sortTrips(tripsProviderRepository.getTrips().toMutableList())
        var index = 0
        val tripGroups: MutableList<TripGroup> = java.util.ArrayList<TripGroup>()
        if (trips.isNotEmpty()) {
            val trip: TripBOMyM = trips[0]
            var currentDay: TripGroup =
                tripsListRepository.getYearGroup(trip.carInfoStart?.dateInfo ?: Date())
            currentDay.id = 0
            for (currentTrip in trips) {
                decodeAddress(currentTrip)
                if (!isSameYear(
                        currentDay.date ?: Date(),
                        currentTrip.carInfoStart?.dateInfo ?: Date()
                    )
                ) {
                    tripGroups.add(currentDay)
                    currentDay =
                        tripsListRepository.getYearGroup(currentTrip.carInfoStart?.dateInfo ?: Date())
                    currentDay.id = ++index
                    currentDay.addChildTrip(currentTrip)
                } else {
                    currentDay.addChildTrip(currentTrip)
                }
            }
            tripGroups.add(currentDay)
        }
        return sortedTripsGroup(tripGroups)
    }

    /**
     * Returns a new list of groups, newest date first, and sorts each group's children in place.
     */
    private fun sortedTripsGroup(tripsGroup: List<TripGroup>): List<TripGroup> {
        val sortedGroups = tripsGroup.sortedByDescending { it.date }
        sortedGroups.forEach{ sortTrips(it.children) }
        return sortedGroups
    }

    /**
     * Sorts in place and returns the same list. Trips without a start date go after dated ones,
     * and null entries go last.
     */
    private fun sortTrips(trips: MutableList<TripBOMyM>) : MutableList<TripBOMyM>{
        trips.sortWith(nullsLast(compareByDescending<TripBOMyM> { it.carInfoStart?.dateInfo }));
        return trips
    }

    fun getVin() = carRepository.getSelectedCarVin()
    fun getUnknowAdress() = tripsListRepository.getUnknowAdress()

}
