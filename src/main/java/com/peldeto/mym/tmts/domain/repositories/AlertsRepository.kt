/*
 * Defines the alert repository contract for the domain layer, which joins two kinds of call.
 * Fetching the alert list and skipping an alert with a request body return ResultEvent wrappers,
 * while the queries and updates of stored alerts return plain types. Every method except
 * getElapsedAlertTime suspends, so callers need a coroutine for all calls but that formatting one.
 */
package com.peldeto.mym.tmts.domain.repositories

import com.base.data.datasources.boModels.SkipAlertRequestBody
import com.base.domain.entities.GetAlerts
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.SkipAlertAPIResponse
import com.peldeto.bouser.mym.bo.AlertModel

interface AlertsRepository {
    suspend fun getAlertsList(isFromList: Boolean): ResultEvent<GetAlerts>

    suspend fun saveAlerts(alertListObj: List<AlertModel>): Boolean

    suspend fun getAllAlerts(): List<AlertModel>

    fun getElapsedAlertTime(createdTime: Int?): String

    suspend fun skipAlert(alertId: String, skipAlertBody: SkipAlertRequestBody): ResultEvent<SkipAlertAPIResponse>

    suspend fun updateAlertTypeLocal(alertId: String, typeLocal: Int): Int

    suspend fun updateAlertReadState(alertId: String, readState: Int?): Int

    suspend fun getAlertDataById(alertId: String): List<AlertModel>

    suspend fun isNewAlertPresent(): Boolean

    suspend fun isOldAlertPresent(): Boolean

    suspend fun getNotReadAlerts(): List<AlertModel>

    suspend fun getAlertsBasedOnCategory(categoryType: Int): List<AlertModel>
}
