package com.base.domain.repository

import com.base.domain.entities.GetAlerts
import com.base.domain.entities.ResultEvent
import com.base.data.datasources.boModels.SkipAlertRequestBody
import com.base.domain.entities.SkipAlertAPIResponse
import com.peldeto.bouser.mym.bo.AlertModel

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
