/*
 * Keeps a monitoring message counter in application-scope storage: incrementMsgID reads it, adds
 * one and writes it back, and getMsgId only reads it.
 */
package com.obreno.pims.monitoring.utils

import com.obreno.mmx.foundation.data.DataInterface
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.StoreMode

class MessageHelper(
    private val dataManager: IDataManager
)
{
    fun incrementMsgID() {
        PIMSLogger.d("")
        (dataManager as DataInterface).create(Constants.MONITORING_MSG_ID, ((dataManager.read(Constants.MONITORING_MSG_ID, StoreMode.APPLICATION)) as? Int ?: 0) + 1, StoreMode.APPLICATION)
    }

    fun getMsgId(): Int {
        PIMSLogger.d("")
        // Gives 0 before any increment.
        return ((dataManager.read(Constants.MONITORING_MSG_ID, StoreMode.APPLICATION)) as? Int ?: 0)
    }
}
