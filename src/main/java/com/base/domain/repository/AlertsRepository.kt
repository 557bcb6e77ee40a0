package com.base.domain.repository

import com.base.domain.entities.GetAlerts
import com.base.domain.entities.ResultEvent

/**
 * Deleting returns a plain count, while reading the list wraps the result in ResultEvent.
 */
interface AlertsRepository {

    /**
     * Delete all alerts
     * @return Number of deleted alerts.
     */
    suspend fun deleteAllAlerts(): Int

    /**
     * Get the list of alerts.
     * @return ResultEvent<GetAlerts>
     */
    suspend fun getAlertsList(): ResultEvent<GetAlerts>
}
