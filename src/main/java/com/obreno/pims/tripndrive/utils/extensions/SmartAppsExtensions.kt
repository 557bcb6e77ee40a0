package com.obreno.pims.tripndrive.utils.extensions

import android.content.Context
import android.database.Cursor
import com.obreno.pims.tripndrive.data.smartapps.bo.AlertBO
import com.obreno.pims.tripndrive.data.smartapps.bo.CarInfoBO
import com.obreno.pims.tripndrive.data.smartapps.bo.TripAssociationBO
import com.obreno.pims.tripndrive.data.smartapps.bo.TripBO
import java.util.Date

/** Files of the older SmartApps databases that DBMigrationHelper moves into the current one. */
internal val OLD_DATABASES = listOf("SmartAppsV1.db", "SmartAppsV2.db", "CarProtocolStrategy.db")

/**
 * True when at least one of the older SmartApps databases is still on the device.
 */
internal fun Context.isOldDBExist(): Boolean = OLD_DATABASES.any { getDatabasePath(it).exists() }

// Column readers: a column missing from the table reads as null, so older schema versions load.
private fun Cursor.column(name: String): Int? = getColumnIndex(name).takeIf { it >= 0 && !isNull(it) }
private fun Cursor.string(name: String): String? = column(name)?.let { getString(it) }
private fun Cursor.long(name: String): Long? = column(name)?.let { getLong(it) }
private fun Cursor.float(name: String): Float? = column(name)?.let { getFloat(it) }
private fun Cursor.boolean(name: String): Boolean? = column(name)?.let { getInt(it) != 0 }
// Dates are stored as seconds since the epoch
private fun Cursor.date(name: String): Date? = long(name)?.let { Date(it * 1000) }

/**
 * Reads the vehicle state of one trip end; columns are named with the prefix "start" or "end"
 * followed by the field name, e.g. startMileage, endLatitude.
 */
private fun Cursor.carInfo(prefix: String): CarInfoBO? {
    if (getColumnIndex("${prefix}DateInfo") < 0 && getColumnIndex("${prefix}Mileage") < 0) return null
    return CarInfoBO(
        dateInfo = date("${prefix}DateInfo"),
        mileage = float("${prefix}Mileage"),
        gpsQuality = string("${prefix}GpsQuality"),
        latitude = float("${prefix}Latitude") ?: 0f,
        longitude = float("${prefix}Longitude") ?: 0f,
        altitude = float("${prefix}Altitude"),
        country = string("${prefix}Country"),
        postalCode = string("${prefix}PostalCode"),
        city = string("${prefix}City"),
        street = string("${prefix}Street"),
        streetNumber = string("${prefix}StreetNumber"),
        intersection = string("${prefix}Intersection"),
        fuelLevel = float("${prefix}FuelLevel"),
        fuelAutonomy = float("${prefix}FuelAutonomy"),
        nextMaintenanceDistance = long("${prefix}NextMaintenanceDistance"),
        nextMaintenanceDays = long("${prefix}NextMaintenanceDays"),
        isMaintenancePassed = boolean("${prefix}MaintenancePassed")
    )
}

private fun Cursor.trip(): TripBO = TripBO(
    idTrip = long("idTrip") ?: 0,
    carID = string("carID"),
    length = long("length") ?: 0,
    distance = float("distance") ?: 0f,
    consumption = float("consumption") ?: 0f,
    pricePerLiter = float("pricePerLiter") ?: 0f,
    categoryId = long("categoryId") ?: -1,
    carInfoStart = carInfo("start"),
    carInfoEnd = carInfo("end")
)

private inline fun <T> Cursor.readAll(read: Cursor.() -> T): List<T> {
    val result = mutableListOf<T>()
    use {
        while (moveToNext()) result.add(read())
    }
    return result
}

/**
 * Rows of the Trip table; the cursor is closed afterwards.
 */
internal fun Cursor.toTrips(): List<TripBO> = readAll { trip() }

/**
 * Rows of the TripGroup table; a group is read as a trip whose idTrip is the group id.
 */
internal fun Cursor.toTripsGroup(): List<TripBO> = readAll { trip() }

/**
 * Rows of the Alert table; the cursor is closed afterwards.
 */
internal fun Cursor.toAlerts(): List<AlertBO> = readAll {
    AlertBO(
        id = long("id") ?: 0,
        idTrip = long("idTrip") ?: 0,
        carID = string("carID"),
        dateAlert = date("dateAlert"),
        dateResolved = date("dateResolved"),
        code = string("code"),
        text = string("text"),
        description = string("description"),
        severity = string("severity")
    )
}

/**
 * Rows of the TripGroupAssociation table grouped by trip group id, in row order.
 */
internal fun Cursor.toTripsAssociation(): Map<Long, List<TripAssociationBO>> =
    readAll { TripAssociationBO(idTripGroup = long("idTripGroup") ?: 0, tripId = long("tripId") ?: 0) }
        .groupBy { it.idTripGroup }
