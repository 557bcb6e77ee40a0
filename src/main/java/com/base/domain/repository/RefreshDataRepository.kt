package com.base.domain.repository

import com.base.data.datasources.RefreshDataSource

/**
 * The periodic refreshes of the user's data and of the BTA trips.
 */
class RefreshDataRepository(private val refreshDataSource: RefreshDataSource) {

    fun scheduleUserRefresh(intervalHours: Long) =
        refreshDataSource.schedulePeriodicRefresh(RefreshDataSource.TAG_PERIODIC_USER, intervalHours)

    fun scheduleBTARefresh(intervalHours: Long) =
        refreshDataSource.schedulePeriodicRefresh(RefreshDataSource.TAG_PERIODIC_BTA, intervalHours)
}
