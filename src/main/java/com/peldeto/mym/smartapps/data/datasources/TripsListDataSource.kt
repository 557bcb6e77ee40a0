/*
 * Declares the trip-list data operations: a merge-selection check, the trips to delete or update,
 * the last-seen timestamp, clearing, and day, month and year grouping by date.
 */
package com.peldeto.mym.smartapps.data.datasources

import com.base.domain.entities.DayGroup
import com.base.domain.entities.MonthGroup
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.YearGroup

import java.util.Date

interface TripsListDataSource {

    /**
     * Suspending, so it must be called from a coroutine. Returns an Int for the given selection.
     */
    suspend fun checkSelectionForMerging(selectedTripsList: List<TripBOMyM>): Int
    fun getTripsToDelete(): List<TripBOMyM>?
    fun getTripsUpdated(): List<TripBOMyM>?
    fun getLastTripSeenTimeStamp(): Long
    fun clear()
    fun getDayGroup(groupDate: Date): DayGroup
    fun getMonthGroup(groupDate: Date): MonthGroup
    fun getYearGroup(groupDate: Date): YearGroup
    fun getUnknowAdress(): String
}
