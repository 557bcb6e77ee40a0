/*
 * Declares the stored-alert contract that AlertsRepositoryImpl forwards to for every call except
 * fetching and skipping alerts. Every method suspends except getElapsedAlertTime, which turns a
 * nullable created time into a string synchronously.
 */
package com.peldeto.mym.tmts.data.datasources

import com.peldeto.bouser.mym.bo.AlertModel

interface AlertLocalDataSource {
    suspend fun saveAlerts(alertListObj: List<AlertModel>): Boolean

    suspend fun getAllAlerts(): List<AlertModel>

    fun getElapsedAlertTime(createdTime: Int?): String

    suspend fun updateAlertTypeLocal(alertId: String, typeLocal: Int): Int

    suspend fun updateAlertReadState(alertId: String, readState: Int?): Int

    suspend fun getAlertDataById(alertId: String): List<AlertModel>

    suspend fun isNewAlertPresent(): Boolean

    suspend fun isOldAlertPresent(): Boolean

    suspend fun getNotReadAlerts(): List<AlertModel>

    suspend fun getAlertsBasedOnCategory(categoryType: Int): List<AlertModel>
}
