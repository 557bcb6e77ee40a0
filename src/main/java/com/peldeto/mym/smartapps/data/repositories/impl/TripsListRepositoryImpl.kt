/*
 * Implements TripsListRepository by forwarding every call unchanged to the injected
 * TripsListDataSource, with no caching, mapping or error handling. Nullability and suspend
 * modifiers match the data source.
 */
package com.peldeto.mym.smartapps.data.repositories.impl

import com.base.domain.entities.DayGroup
import com.base.domain.entities.MonthGroup
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.YearGroup
import com.peldeto.mym.smartapps.data.datasources.TripsListDataSource
import com.peldeto.mym.smartapps.domain.repository.TripsListRepository

import java.util.Date

class TripsListRepositoryImpl(private val tripsListDataSource: TripsListDataSource) :
    TripsListRepository {

    /**
     * Must be suspend because the data source call it forwards to is suspend.
     */
    override suspend fun checkSelectionForMerging(selectedTripsList: List<TripBOMyM>): Int {
        return tripsListDataSource.checkSelectionForMerging(selectedTripsList)
    }

    /**
     * A null list from the data source is passed through as null, not converted to an empty list.
     */
    override fun getTripsToDelete(): List<TripBOMyM>? {
        return tripsListDataSource.getTripsToDelete()
    }

    override fun getTripsUpdated(): List<TripBOMyM>? {
        return tripsListDataSource.getTripsUpdated()
    }

    /**
     * The Long return type is inferred from the data source call.
     */
    override fun getLastTripSeenTimeStamp() = tripsListDataSource.getLastTripSeenTimeStamp()

    /**
     * Resets whatever state the data source holds, and that state is shared with any other holder
     * of the same instance.
     */
    override fun clear() {
        tripsListDataSource.clear()
    }

    override fun getDayGroup(groupDate: Date): DayGroup = tripsListDataSource.getDayGroup(groupDate)

    override fun getMonthGroup(groupDate: Date): MonthGroup = tripsListDataSource.getMonthGroup(groupDate)

    override fun getYearGroup(groupDate: Date): YearGroup = tripsListDataSource.getYearGroup(groupDate)

    override fun getUnknowAdress(): String = tripsListDataSource.getUnknowAdress()
}
