/*
 * Adds message queries to a base DAO built with "message"; create and delete are inherited from
 * that base.
 */
package com.obreno.pims.monitoring.data.massive.daos

import com.obreno.mmx.foundation.data.store.massiveStore.BaseDao
import com.obreno.pims.monitoring.data.massive.model.Message

abstract class MonitoringMessageDao : BaseDao<Message>("message") {

    abstract suspend fun getFirstMessage(): Message

    /**
     * DatabaseProvider reads a result of 0 as empty.
     */
    abstract suspend fun isEmpty(): Int

    abstract suspend fun isExist(message: String): Int
}
