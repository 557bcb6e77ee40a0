/*
 * Runs caller-built SQL as a SimpleSQLiteQuery to get trip statistics.
 */
package com.obreno.pims.tripndrive.providers

import androidx.sqlite.db.SimpleSQLiteQuery
import com.obreno.pims.tripndrive.data.entities.Statistics

internal suspend fun DatabaseProvider.tripsStatisticsResult(finalQuery: StringBuilder): Statistics {
    val supportSQLiteQuery = SimpleSQLiteQuery(finalQuery.toString())
    // If the database, DAO or result is null, !! throws NullPointerException.
    return database?.tripsDao?.getStatistics(supportSQLiteQuery)!!
}
