/*
 * Reads trip data from the CarProtocolStrategy.db file, opened at version 2, and turns the query
 * cursors into business objects through the toTripsGroup and toTripsAssociation extensions.
 */
package com.obreno.pims.tripndrive.data.smartapps.strategy

import android.content.Context
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.tripndrive.data.smartapps.IDBManager
import com.obreno.pims.tripndrive.data.smartapps.bo.TripAssociationBO
import com.obreno.pims.tripndrive.data.smartapps.bo.TripBO
import com.obreno.pims.tripndrive.utils.extensions.toTripsAssociation
import com.obreno.pims.tripndrive.utils.extensions.toTripsGroup

class StrategyDBManager(context: Context) : IDBManager(context, "CarProtocolStrategy.db", 2) {

    override suspend fun getMergedTrips(): List<TripBO> {
        PIMSLogger.v("")
        var result: List<TripBO>
        // Only TripGroup rows whose startDateTime is above zero are read, with all columns and no
        // ordering.
        val query = readableDatabase.query("TripGroup", null, "startDateTime > 0", null, null, null, null)
        result = query.toTripsGroup()
        return result
    }

    override suspend fun getTripsAssociation(vin: String): Map<Long, List<TripAssociationBO>> {
        // No selection is applied, so every TripGroupAssociation row is read and converted into
        // the map by toTripsAssociation.
        val query = readableDatabase.query("TripGroupAssociation", null, null, null, null, null, null)
        return query.toTripsAssociation()
    }
}
