/*
 * Forwards message operations to the DAO of an optional database and turns a null database into
 * defaults: a null insert result, a false delete and no first message.
 */
package com.obreno.pims.monitoring.data.massive

import com.obreno.pims.monitoring.data.massive.model.Message

class DatabaseProvider(private val db: MonitoringMessageDatabase?) {

    suspend fun isDeleted(message: Message): Boolean {
        val rowDeleted = db?.messageDao?.delete(message)
        return (rowDeleted ?: 0) > 0
    }

    suspend fun insertMessage(message: Message): List<Long>? {
        return db?.messageDao?.create(message)
    }

    suspend fun getFirstMessage(): Message? {
        return db?.messageDao?.getFirstMessage()
    }

    /**
     * With no database, the fallback count of 1 makes this false.
     */
    suspend fun isEmpty() = (db?.messageDao?.isEmpty() ?: 1) == 0

    // Without a database the message is treated as already present
    suspend fun isExist(message: String) = (db?.messageDao?.isExist(message) ?: 1) > 0
}
