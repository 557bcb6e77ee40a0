/*
 * Reads an existing SQLite file, opened by name through SQLiteOpenHelper, and copies its trips and
 * alerts into the app's own store. getAllTrips and getAllAlerts turn the Trip and Alert tables
 * into business objects, and insertAll writes trips, plus the alerts that match them, through the
 * DAOs. onCreate and onUpgrade are empty, so the helper creates and migrates no tables. Subclasses
 * may override getMergedTrips and getTripsAssociation, which return empty results here.
 */
package com.obreno.pims.tripndrive.data.smartapps

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.tripndrive.data.daos.TripAlertsDao
import com.obreno.pims.tripndrive.data.daos.TripDao
import com.obreno.pims.tripndrive.data.entities.TDTripAlerts
import com.obreno.pims.tripndrive.data.entities.TDTripSource
import com.obreno.pims.tripndrive.data.smartapps.bo.AlertBO
import com.obreno.pims.tripndrive.data.smartapps.bo.TripAssociationBO
import com.obreno.pims.tripndrive.data.smartapps.bo.TripBO
import com.obreno.pims.tripndrive.utils.extensions.prepare
import com.obreno.pims.tripndrive.utils.extensions.toAlerts
import com.obreno.pims.tripndrive.utils.extensions.toTrips
import java.io.File

open class IDBManager(val context: Context, val database: String, version: Int) :
  SQLiteOpenHelper(context, database, null, version) {

  /**
   * Checks the file at the database path without opening the helper, so no empty database is
   * created.
   */
  fun isExist(): Boolean {
    return context.getDatabasePath(database).exists()
  }

  /**
   * Moves the file within its own directory and returns false when renameTo fails; the helper
   * still refers to the old name afterwards.
   */
  fun rename(newName: String): Boolean {
    val currentFile = context.getDatabasePath(database)
    return currentFile.renameTo(File(currentFile.parentFile, newName))
  }

  fun getTablesName(): List<String> {
    PIMSLogger.v("")
    val result = arrayListOf<String>()
    val cursor = readableDatabase.rawQuery(
      "SELECT name FROM sqlite_master WHERE type='table'", null
    )
    // moveToFirst is false on an empty result, so an empty list is returned.
    if (cursor.moveToFirst()) {
      while (cursor.isAfterLast == false) {
        result.add(cursor.getString(0))
        cursor.moveToNext()
      }
    }
    cursor.close()
    PIMSLogger.d("tables: ${result.joinToString()}")
    return result
  }

  /**
   * Returns trips.size, whether or not any alerts were stored, and at most one alert is added per
   * trip.
   */
  suspend fun insertAll(
    tripDao: TripDao,
    alertDao: TripAlertsDao,
    alerts: Map<Long, AlertBO>,
    source: TDTripSource,
    login: String,
    trips: List<TripBO>
  ): Int {
    PIMSLogger.d("Found ${trips.size} trips")
    trips.forEach {
      // insert Trips
      val tdTrip = it.prepare(login, source)
      // The first value create returns is taken as the new row id, which is also the key looked up
      // in alerts.
      val tripId = tripDao.create(tdTrip).first().toLong()
      val alertsToCreate = arrayListOf<TDTripAlerts>()
      // map alerts with trip id
      if (tripId >= 0 && alerts.containsKey(tripId)) {
        PIMSLogger.d("alert Found for tripId: $tripId")
        val alertBO = alerts[tripId]!!
        val dateResolved = alertBO.dateResolved
        // A missing resolution date, or one not after the trip start, drops the alert.
        if (dateResolved != null && dateResolved.after(tdTrip.start?.date)) {
          // A non-numeric code such as "A1" becomes null and is skipped, while "12" becomes 12.
          val alertCode = alertBO.code?.toIntOrNull()
          if (alertCode != null) {
            alertsToCreate.add(
              TDTripAlerts(
                tripId = tripId,
                code = alertCode
              )
            )
          }
        }
      }
      if (alertsToCreate.isNotEmpty()) {
        // insert Alerts
        PIMSLogger.d("insert Alerts: ${alertsToCreate.joinToString()}")
        alertDao.create(*alertsToCreate.toTypedArray())
      }
    }

    return trips.size
  }

  fun getAllTrips(): List<TripBO> {
    PIMSLogger.v("")
    // Null columns, selection and ordering read every row and column of the Trip table.
    return readableDatabase.query(
      "Trip",
      null, null, null, null, null, null
    ).toTrips()
  }

  fun getAllAlerts(): List<AlertBO> {
    return readableDatabase.query(
      "Alert",
      null, null, null, null, null, null
    ).toAlerts()
  }

  /**
   * Trips grouped (merged) in this database; only the car protocol strategy database has groups.
   */
  open suspend fun getMergedTrips(): List<TripBO> = emptyList()

  /**
   * Trip numbers of each trip group of the car [vin], keyed by group id; only the car protocol
   * strategy database has groups.
   */
  open suspend fun getTripsAssociation(vin: String): Map<Long, List<TripAssociationBO>> = emptyMap()

  override fun onCreate(db: SQLiteDatabase) {
  }

  override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
  }
}
