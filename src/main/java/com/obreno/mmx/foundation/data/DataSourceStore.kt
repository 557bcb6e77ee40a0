package com.obreno.mmx.foundation.data

/**
 * One key/value store (plain or encrypted preferences) behind the DAOManager. Results of writes
 * are handed to the callbacks.
 */
internal interface DataSourceStore {

    fun create(key: String, data: Any, callback: ((Boolean) -> Unit)?)

    fun read(key: String): Any?

    fun update(key: String, data: Any, callback: (Boolean) -> Unit)

    fun delete(key: String, callback: ((Boolean) -> Unit)?)

    fun initialize()

    fun release()
}
