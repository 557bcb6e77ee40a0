/*
 * Splits alert work across two sources: fetching the list goes to AlertsDataSource, while deleting
 * every alert goes to AlertLocalDataSource.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.AlertLocalDataSource
import com.base.data.datasources.AlertsDataSource
import com.base.domain.entities.GetAlerts
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.AlertsRepository

class AlertsRepositoryImpl(
    private val alertsDataSource: AlertsDataSource,
    private val alertLocalDataSource: AlertLocalDataSource
    ): AlertsRepository {

    override suspend fun getAlertsList(): ResultEvent<GetAlerts> {
    return alertsDataSource.getAlertsList()
    }

    /**
     * Returns the local source's Int unchanged, without a ResultEvent wrapper.
     */
    override suspend fun deleteAllAlerts(): Int {
        return alertLocalDataSource.deleteAllAlerts()
    }
}
