package com.base.framework.datasources.impl

import com.base.data.datasources.AlertLocalDataSource
import com.peldeto.bouser.mym.dao.AlertDao

/**
 * Alert storage that hands everything to the DAO.
 */
class AlertLocalDataSourceImpl(val alertDao: AlertDao) : AlertLocalDataSource {

    /**
     * Delete all alerts and return the count reported by the DAO
     */
    override suspend fun deleteAllAlerts(): Int = this.alertDao.deleteAllAlerts()

}
