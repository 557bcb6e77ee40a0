package com.base.data.datasources

/**
 * The alerts stored on the device, as the base layer uses them: cleared when the user logs out.
 * The alerts screens of the tmts feature read and write them through their own data source.
 */
interface AlertLocalDataSource {
    suspend fun deleteAllAlerts(): Int
}
