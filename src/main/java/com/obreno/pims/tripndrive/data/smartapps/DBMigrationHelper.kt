/*
 * Migrates trips from up to three legacy on-device databases into the current TDDatabase for one
 * login. migrateOldDatabase checks the sources in a fixed order (Altran, CEA, then the strategy
 * database) and runs a migration only for a source whose file exists. Each migration closes its
 * source and renames it with an "Old_" prefix once done. Altran and CEA trips are inserted
 * together with their alerts. Strategy trips are not copied: they are used to find already
 * imported trips, grouped by car, which are passed to the caller's merging function.
 */
package com.obreno.pims.tripndrive.data.smartapps

import android.content.Context
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.tripndrive.data.TDDatabase
import com.obreno.pims.tripndrive.data.entities.TDTripSource
import com.obreno.pims.tripndrive.data.entities.TripWithAlerts
import com.obreno.pims.tripndrive.data.smartapps.bo.TripBO
import com.obreno.pims.tripndrive.data.smartapps.strategy.StrategyDBManager
import com.obreno.pims.tripndrive.providers.results.TNDResult
import kotlin.reflect.KFunction

class DBMigrationHelper(context: Context) {

    private val altranDBManager: IDBManager = IDBManager(
        context, "SmartAppsV1.db", 5
    )

    private val ceaDBManager: IDBManager = IDBManager(
        context, "SmartAppsV2.db", 2
    )

    private val strategy = StrategyDBManager(context)

    /**
     * Migrates the trips of the old Altran, CEA and car protocol strategy databases, when present, into [database].
     */
    suspend fun migrateOldDatabase(
        login: String,
        database: TDDatabase,
        mergingFunction: KFunction<TNDResult<TripWithAlerts?>>
    ) {
        PIMSLogger.d("login: $login")

        // Altran
        if (altranDBManager.isExist()) {
           altranMigration(login, database)
        }
        // CEA
        if (ceaDBManager.isExist()) {
            ceaMigration(login, database)
        }
        // Strategy DB
        if (strategy.isExist()) {
            // The function reference is a suspend (tripIds, carId) merger
            @Suppress("UNCHECKED_CAST")
            carProtocolStrategy(
                login,
                database,
                mergingFunction as suspend (List<Long>, String) -> TNDResult<TripWithAlerts?>
            );
        }
    }

    private suspend fun carProtocolStrategy(
        login: String,
        database: TDDatabase,
        mergingFunction: suspend (List<Long>, String) -> TNDResult<TripWithAlerts?>
    ) {
        val mergedTrips = strategy.getMergedTrips()

        // A LinkedHashMap keeps car groups in the order each car first appears, and accepts a null
        // carID as a key. For example, trips with carIDs A, B, A give {A: [t1, t3], B: [t2]}.
        val groups = LinkedHashMap<String?, MutableList<TripBO>>()
        mergedTrips.forEach {
            val values = groups[it.carID] ?: mutableListOf()
            values.add(it)
            groups[it.carID] = values
        }

        PIMSLogger.d("groups: $groups")

        val allKeys = groups.keys
        var tripsMerged = 0
        for (key in allKeys) {
            // Trips whose car ID is null or blank are never looked up or merged.
            if (key.isNullOrBlank()) continue
            val tripsForCar = groups[key] ?: emptyList()
            // Maps each old trip id for this car to entries whose tripId values are the trip
            // numbers used to find the matching new trips.
            val hashMap = strategy.getTripsAssociation(key)
            tripsForCar.forEach {
                if (hashMap.containsKey(it.idTrip)) {
                    val entries = hashMap[it.idTrip]!!
                    val newTrips = database.tripsDao.getTripByTripNumber(
                        idCollaborator = login,
                        car = key,
                        tripNumbers = entries.map { it.tripId }
                    )
                    PIMSLogger.d("newTrips: $newTrips")
                    // tripsMerged counts merge calls made, not whether the returned TNDResult
                    // succeeded.
                    mergingFunction(newTrips.map { it.trip!!.id }, key)
                    tripsMerged++
                }
            }
        }

        // The source is closed before being renamed, so the rename does not act on an open
        // database.
        strategy.close()
        val result = strategy.rename("Old_CarProtocolStrategy.db")
        PIMSLogger.d("tripsMerged: $tripsMerged, renamed: $result")
    }

    private suspend fun ceaMigration(login: String, database: TDDatabase) {
        PIMSLogger.v("userId: $login")
        // associateBy keys alerts by idTrip, so when several alerts share a trip id only the last
        // one is kept.
        val count = ceaDBManager.insertAll(
            tripDao = database.tripsDao,
            alertDao = database.tripAlertsDao,
            alerts = ceaDBManager.getAllAlerts().associateBy { it.idTrip },
            source = TDTripSource.CEA,
            login = login,
            trips = ceaDBManager.getAllTrips()
        )
        ceaDBManager.close()
        val result = ceaDBManager.rename("Old_SmartAppsV2.db")
        PIMSLogger.d("count: $count, renamed: $result")
    }

    private suspend fun altranMigration(login: String, database: TDDatabase) {
        PIMSLogger.v("userId: $login")
        // Same flow as the CEA migration, but trips are tagged with the ALTRAN source and this
        // runs first.
        val count = altranDBManager.insertAll(
            tripDao = database.tripsDao,
            alertDao = database.tripAlertsDao,
            alerts = altranDBManager.getAllAlerts().associateBy { it.idTrip },
            source = TDTripSource.ALTRAN,
            login = login,
            trips = altranDBManager.getAllTrips()
        )
        altranDBManager.close()
        val result = altranDBManager.rename("Old_SmartAppsV1.db")
        PIMSLogger.d("count: $count, renamed: $result")
    }
}
