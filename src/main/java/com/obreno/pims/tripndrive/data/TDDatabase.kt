package com.obreno.pims.tripndrive.data

import androidx.room.RoomDatabase
import com.obreno.pims.tripndrive.data.daos.ConfigurationDao
import com.obreno.pims.tripndrive.data.daos.KnownVinsDao
import com.obreno.pims.tripndrive.data.daos.TripAlertsDao
import com.obreno.pims.tripndrive.data.daos.TripDao

/**
 * Trip and Drive database ("tripndrive"): trips, their alerts, prices per vehicle and the
 * vehicles already configured. Schema version 13; TripAndDriveComponent gives the migrations from
 * version 11. Room builds [TDDatabase_Impl].
 */
abstract class TDDatabase : RoomDatabase() {

    abstract val tripsDao: TripDao

    abstract val tripAlertsDao: TripAlertsDao

    abstract val configurationDao: ConfigurationDao

    abstract val knownVinsDao: KnownVinsDao

    companion object {
        const val VERSION = 13
    }
}
