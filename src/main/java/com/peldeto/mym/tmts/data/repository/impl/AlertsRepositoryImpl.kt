/*
 * Implements AlertsRepository as a pure pass-through. Every method forwards its arguments
 * unchanged and returns the data source's result as is, with no caching, merging or error
 * handling. getAlertsList and skipAlert go to alertsDataSource and return ResultEvent wrappers,
 * and the other ten methods go to alertLocalDataSource. Nothing here combines the two sources, so
 * fetched alerts are stored only if a caller passes them to saveAlerts.
 */
package com.peldeto.mym.tmts.data.repository.impl

import com.base.data.datasources.boModels.SkipAlertRequestBody
import com.base.domain.entities.GetAlerts
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.SkipAlertAPIResponse
import com.peldeto.bouser.mym.bo.AlertModel
import com.peldeto.mym.tmts.data.datasources.AlertLocalDataSource
import com.peldeto.mym.tmts.data.datasources.AlertsDataSource
import com.peldeto.mym.tmts.domain.repositories.AlertsRepository

class AlertsRepositoryImpl(
    private val alertsDataSource: AlertsDataSource,
    private val alertLocalDataSource: AlertLocalDataSource
) : AlertsRepository {

    /**
     * isFromList is handed to alertsDataSource untouched, so its effect is decided there.
     */
    override suspend fun getAlertsList(isFromList: Boolean): ResultEvent<GetAlerts> {
        return alertsDataSource.getAlertsList(isFromList)
    }

    override suspend fun saveAlerts(alertListObj: List<AlertModel>): Boolean {
        return alertLocalDataSource.saveAlerts(alertListObj)
    }

    override suspend fun getAllAlerts(): List<AlertModel> {
        return alertLocalDataSource.getAllAlerts()
    }

    /**
     * This is the only method that does not suspend, so it can be called outside a coroutine.
     */
    override fun getElapsedAlertTime(createdTime: Int?): String {
        return alertLocalDataSource.getElapsedAlertTime(createdTime)
    }

    override suspend fun skipAlert(
        alertId: String,
        skipAlertBody: SkipAlertRequestBody
    ): ResultEvent<SkipAlertAPIResponse> {
        return alertsDataSource.skipAlert(alertId, skipAlertBody)
    }

    override suspend fun updateAlertTypeLocal(alertId: String, typeLocal: Int): Int {
        return alertLocalDataSource.updateAlertTypeLocal(alertId, typeLocal)
    }

    /**
     * A null readState is forwarded as null, and alertLocalDataSource decides how it is stored.
     */
    override suspend fun updateAlertReadState(alertId: String, readState: Int?): Int {
        return alertLocalDataSource.updateAlertReadState(alertId, readState)
    }

    override suspend fun getAlertDataById(alertId: String): List<AlertModel> {
        return alertLocalDataSource.getAlertDataById(alertId)
    }

    override suspend fun isNewAlertPresent(): Boolean {
        return alertLocalDataSource.isNewAlertPresent()
    }

    override suspend fun isOldAlertPresent(): Boolean {
        return alertLocalDataSource.isOldAlertPresent()
    }

    override suspend fun getNotReadAlerts(): List<AlertModel> {
        return alertLocalDataSource.getNotReadAlerts()
    }

    override suspend fun getAlertsBasedOnCategory(categoryType: Int): List<AlertModel> {
        return alertLocalDataSource.getAlertsBasedOnCategory(categoryType)
    }

}
