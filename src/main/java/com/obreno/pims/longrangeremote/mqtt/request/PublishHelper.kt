package com.obreno.pims.longrangeremote.mqtt.request

import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.StoreMode

/**
 * Publish helper
 *
 * @property dataManager
 * @constructor Create a Publish helper backed by the given data manager
 */
class PublishHelper(private val dataManager: IDataManager) {


    /**
     * Increment msg id
     *
     **/
    fun incrementMsgID() {
        PIMSLogger.d("")
        // A missing or non-Int stored value counts as 0, so the first call stores 1.
        var msgId = (dataManager.read("msg_id", StoreMode.APPLICATION) as? Int) ?: 0
        dataManager.create("msg_id", ++msgId, StoreMode.APPLICATION)
    }

    /**
     * Gets msg id
     *
     */
    fun getMsgId(): Int {
        PIMSLogger.d("")
        // Returns 0 until incrementMsgID has stored a value.
        return (dataManager.read("msg_id", StoreMode.APPLICATION) as? Int) ?: 0
    }
}
