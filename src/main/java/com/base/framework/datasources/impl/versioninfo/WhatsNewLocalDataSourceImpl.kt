/*
 * Reads, saves and clears locally stored what's-new entries, passing each call straight to
 * WhatsNewDAO.
 */
package com.base.framework.datasources.impl.versioninfo

import com.base.data.datasources.versioninfo.WhatsNewLocalDataSource
import com.peldeto.bouser.mym.bo.WhatsNew
import com.peldeto.bouser.mym.dao.WhatsNewDAO

class WhatsNewLocalDataSourceImpl constructor(private val whatsNewDAO: WhatsNewDAO) :
    WhatsNewLocalDataSource {
    override suspend fun getWhatsNewData(): List<WhatsNew> {
        return whatsNewDAO.getWhatsNewLocalData()
    }

    /**
     * Inserts entries one at a time. The result is true if at least one insertOrUpdate returned
     * true, so an empty list gives false.
     */
    override suspend fun saveWhatsNewData(versionInfoList: List<WhatsNew>): Boolean {
        var insertCount = 0
        versionInfoList.forEach { whatsNewData ->
            if (whatsNewDAO.insertOrUpdate(whatsNewData))
                insertCount++
        }
        return insertCount > 0
    }

    override suspend fun deleteWhatsNewData(): Int {
        return whatsNewDAO.deleteAllWhatsNewAlerts()
    }
}
