/*
 * Keeps a message counter in DataManager under MSG_ID in application store mode. last reads it,
 * treating a missing or non-Int value as 0, and increment writes last plus one.
 */
package com.obreno.mmx.foundation.mqtt.server

import com.obreno.mmx.foundation.data.DataManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.StoreMode

internal const val MSG_ID = "msg_id"

internal class MessageIdHelper(private val data: DataManager) {
    fun increment() {
        PIMSLogger.v("")
        data.create(key = MSG_ID, data = last() + 1, mode = StoreMode.APPLICATION)
    }

    fun last(): Int {
        PIMSLogger.v("last")
        return (data.read(key = MSG_ID, mode = StoreMode.APPLICATION) as? Int ?: 0).also { value ->
            PIMSLogger.d("$value")
        }
    }
}
