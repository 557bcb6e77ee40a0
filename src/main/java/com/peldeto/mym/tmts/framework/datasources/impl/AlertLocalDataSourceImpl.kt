/*
 * Serves alerts from the local store by passing each read and update to AlertDao, turning null
 * list results into empty lists. Saving writes every model with the shared RESET_SESSION flag and
 * then clears that flag, so this global state is shared across saves. Elapsed-time text comes from
 * a shared utility that uses the held Context.
 */
package com.peldeto.mym.tmts.framework.datasources.impl

import android.content.Context
import com.base.utils.RESET_SESSION
import com.base.utils.getElapsedTime
import com.peldeto.bouser.mym.bo.AlertModel
import com.peldeto.bouser.mym.dao.AlertDao
import com.peldeto.mym.tmts.data.datasources.AlertLocalDataSource

class AlertLocalDataSourceImpl(private val context: Context, val alertDao: AlertDao) : AlertLocalDataSource {

    override suspend fun saveAlerts(alertListObj: List<AlertModel>): Boolean {
        for (model in alertListObj) {
            // Every model in one call gets the same flag value, because the flag is cleared only
            // after the loop.
            alertDao.insertOrUpdate(model, RESET_SESSION)
        }
        // Success means the table holds at least one row afterward, not that each write worked.
        // For example, an empty input with three stored rows still returns true.
        val isSaved = (alertDao.getAlerts("")?.size ?: 0) > 0
        // The session reset flag only applies to the first save after it was set
        RESET_SESSION = false
        return isSaved
    }

    override suspend fun getAllAlerts(): List<AlertModel> {
        return alertDao.getAlerts("") ?: emptyList()
    }

    override fun getElapsedAlertTime(createdTime: Int?): String {
        return getElapsedTime(context, createdTime)
    }

    override suspend fun updateAlertTypeLocal(alertId: String, typeLocal: Int): Int {
        return alertDao.updateAlertTypeLocal(alertId, typeLocal)

    }

    override suspend fun updateAlertReadState(alertId: String, readState: Int?): Int {
        return alertDao.updateAlertReadState(alertId, readState)

    }

    override suspend fun isNewAlertPresent(): Boolean {
        return alertDao.isNewAlertPresent()
    }

    override suspend fun isOldAlertPresent(): Boolean {
        return alertDao.isOldAlertPresent()
    }

    /**
     * Uses the same DAO query as getAllAlerts but passes the id, and returns a list rather than a
     * single alert.
     */
    override suspend fun getAlertDataById(alertId: String): List<AlertModel> {
        return alertDao.getAlerts(alertId) ?: emptyList()
    }

    override suspend fun getNotReadAlerts(): List<AlertModel> {
        return alertDao.getNotReadAlerts()
    }

    override suspend fun getAlertsBasedOnCategory(categoryType: Int): List<AlertModel> {
        return alertDao.getAlertsBasedOnCategory(categoryType)
    }
}
