package com.base.data.datasources

import com.base.domain.entities.GetAlerts
import com.base.domain.entities.ResultEvent

/**
 * The user's alerts as the back office lists them, for the counts of new alerts.
 */
interface AlertsDataSource {
    suspend fun getAlertsList(): ResultEvent<GetAlerts>
}
