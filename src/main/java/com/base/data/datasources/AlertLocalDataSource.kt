package com.base.data.datasources

import com.peldeto.bouser.mym.bo.AlertModel

interface AlertLocalDataSource {
    suspend fun saveAlerts(alertListObj: List<AlertModel>): Boolean
    suspend fun getAllAlerts(): List<AlertModel>?
    fun getElapsedAlertTime(createdTime: Int?): String
    suspend fun updateAlertTypeLocal(alertId: String, typeLocal: Int): Int
    suspend fun updateAlertReadState(alertId: String, readState: Int?): Int
    suspend fun isNewAlertPresent(): Boolean
    suspend fun isOldAlertPresent(): Boolean
    suspend fun getAlertDataById(alertId: String): List<AlertModel>?
    suspend fun getNotReadAlerts(): List<AlertModel>?
    suspend fun getAlertsBasedOnCategory(categoryType: Int): List<AlertModel>?
    suspend fun deleteAllAlerts(): Int
}

