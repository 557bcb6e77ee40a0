/*
 * Both calls suspend and return a ResultEvent, so callers branch on Success or Failure.
 */
package com.peldeto.mym.tmts.data.datasources

import com.base.data.datasources.boModels.SkipAlertRequestBody
import com.base.domain.entities.GetAlerts
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.SkipAlertAPIResponse

/**
 * Remote alert calls of the back office.
 */
interface AlertsDataSource {
    /**
     * isFromList is true when the alert list screen makes the request.
     */
    suspend fun getAlertsList(isFromList: Boolean): ResultEvent<GetAlerts>

    suspend fun skipAlert(alertId: String, skipAlertBody: SkipAlertRequestBody): ResultEvent<SkipAlertAPIResponse>
}
