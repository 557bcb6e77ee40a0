package com.peldeto.mym.smartapps.domain.repository

import com.base.domain.entities.DayGroup
import com.base.domain.entities.MonthGroup
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.YearGroup
import java.util.Date

/**
 * Every getter except getLastTripSeenTimeStamp may return null, so callers must handle null as
 * well as an empty list. checkSelectionForMerging suspends and needs a coroutine.
 */
interface TripsListRepository {
	/**
	 * Get the month in which the trip date is belonging (month of year)
	 */
	fun getMonthGroup(groupDate: Date): MonthGroup

	/**
	 * Get the year in which the trip date is belonging
	 */
	fun getYearGroup(groupDate: Date): YearGroup

	/**
	 * Get the day in which the trip date is belonging (day of year)
	 */
	fun getDayGroup(groupDate: Date): DayGroup

	fun getUnknowAdress(): String?

	/**
	 * Returns the list of trips updated
	 */
	fun getTripsUpdated(): List<TripBOMyM>?

	/**
	 * Returns the list of trips to delete
	 */
	fun getTripsToDelete(): List<TripBOMyM>?

	/**
	 * Get the timestamp of the last trip seen
	 */
	fun getLastTripSeenTimeStamp(): Long

	/**
	 * Check if the selection is valid for merging trips
	 */
	suspend fun checkSelectionForMerging(selectedTripsList: List<TripBOMyM>): Int

	/**
	 * Clear the repository data
	 */
	fun clear()
}
