/*
 * Converts vehicle-connection types to and from the module's navigation models and flattens those
 * models into maps keyed by Constants. Incoming maps go the other way through toCoordinate, which
 * throws a PIMSError on the first bad field. Small helpers map errors, statuses and privacy levels
 * and check coordinate ranges and the age of a timestamp.
 */
package com.obreno.pims.sendtonav.utils

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.cd2.vehicleconnection.model.VCSendNavigationStatus
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.pims.sendtonav.enums.NavigationStatus
import com.obreno.pims.sendtonav.enums.Privacy
import com.obreno.pims.sendtonav.enums.SaveLocationReason
import com.obreno.pims.sendtonav.model.NavigationLocation
import com.obreno.pims.sendtonav.model.NavigationStoredLocation
import com.obreno.pims.sendtonav.model.NavigationStoredMultiLocation
import java.util.Date

const val MINUTE_SECONDS = 60
const val HOUR_MINUTES = 60
const val DAY_HOURS = 24
const val MILLIS = 1000

internal fun VCNavigationLocation.toCoordinate() = NavigationLocation(latitude, longitude, address)

internal fun NavigationLocation.toVCNavigationLocation() =
    VCNavigationLocation(latitude, longitude, address)


/**
 * A null receiver yields an empty map rather than null, so the result can always be nested;
 * otherwise the three fields sit under latitude, longitude and address.
 */
internal fun NavigationLocation?.asMap(): Map<String, Any?> = hashMapOf<String, Any?>().apply {
    this@asMap?.let {
        put(Constants.LATITUDE, it.latitude)
        put(Constants.LONGITUDE, it.longitude)
        put(Constants.ADDRESS, it.address)
    }
}

/**
 * The location goes through the nullable asMap above and ends up as a nested map.
 */
internal fun NavigationStoredLocation?.asMap(): Map<String, Any?> = hashMapOf<String, Any?>().apply {
    this@asMap?.let {
        put("userId", it.userId)
        put(Constants.VIN, it.vin)
        put(Constants.LOCATION, it.location.asMap())
    }
}

internal fun NavigationStoredMultiLocation?.asMap(): Map<String, Any?> = hashMapOf<String, Any?>().apply {
    this@asMap?.let {
        put("userId", it.userId)
        put(Constants.VIN, it.vin)
        put(Constants.LOCATIONS, it.locations.map { location -> location.asMap() })
    }
}

internal fun List<NavigationStoredLocation>.asMap(): Map<String, Any?> {
    return mapOf(Constants.DESTINATIONS to this.map { it.asMap() })
}

/**
 * Needs a different name because a second List.asMap would have the same JVM signature after type
 * erasure.
 */
internal fun List<NavigationStoredMultiLocation>.asMultiLocationMap(): Map<String, Any?> {
    return mapOf(Constants.DESTINATIONS to this.map { it.asMap() })
}


internal fun NavigationStatus.asMap() = mapOf(
    Constants.STATUS to name.snakeToCamelCase()
)

/**
 * The bounds are inclusive: latitude 90.0 with longitude -180.0 passes, while latitude 90.5 fails.
 */
internal fun NavigationLocation.isValidLatLng() =
    !(latitude < -90.0 || latitude > 90.0 || longitude < -180.0 || longitude > 180.0)

/**
 * Used as an expression, this when must cover every status, so a new vehicle status will not
 * compile until it is mapped here.
 */
internal fun VCSendNavigationStatus.toMMXCEANavigationStatus() = when (this) {
    VCSendNavigationStatus.NAVIGATION_SENT -> NavigationStatus.SENT
    VCSendNavigationStatus.NAVIGATION_NOT_AVAILABLE -> NavigationStatus.NOT_AVAILABLE
    VCSendNavigationStatus.NAVIGATION_UNKNOWN -> NavigationStatus.UNKNOWN
}

/**
 * Every error becomes a CEA error with code 2205. A CeaError keeps its own sub-code and reason,
 * with a null reason sent as an empty string. Any other error uses its code and message as the
 * sub-error.
 */
internal fun VCError.toPIMSError(): PIMSError = when (this) {
    is VCError.CeaError -> ErrorFactory.ceaError(this.subCode, this.reason?:"")
    else -> ErrorFactory.ceaError(code, message)
}

// Each parameter is validated: missing key or blank value gives a missing-param error, a wrong type an invalid-param error
@Throws(PIMSError::class)
internal fun Map<String, Any?>.toCoordinate(): NavigationLocation {
    // The checks run on latitude, then longitude, then address, and the first failure is thrown.
    // Only Double is accepted, so an Int such as 45, or a null stored under the key, gives an
    // invalid-param error.
    if (isEmpty() || !containsKey(Constants.LATITUDE)) {
        throw Constants.LATITUDE.toMissingParamError()
    }
    if (get(Constants.LATITUDE) !is Double) {
        throw Constants.LATITUDE.toInvalidParamError()
    }
    if (get(Constants.LATITUDE) is String && (get(Constants.LATITUDE) as String).isBlank()) {
        throw Constants.LATITUDE.toMissingParamError()
    }
    if (get(Constants.LATITUDE) !is Double) {
        throw Constants.LATITUDE.toMissingParamError()
    }
    val latitude = get(Constants.LATITUDE) as Double

    if (isEmpty() || !containsKey(Constants.LONGITUDE)) {
        throw Constants.LONGITUDE.toMissingParamError()
    }
    if (get(Constants.LONGITUDE) !is Double) {
        throw Constants.LONGITUDE.toInvalidParamError()
    }
    if (get(Constants.LONGITUDE) is String && (get(Constants.LONGITUDE) as String).isBlank()) {
        throw Constants.LONGITUDE.toMissingParamError()
    }
    if (get(Constants.LONGITUDE) !is Double) {
        throw Constants.LONGITUDE.toMissingParamError()
    }
    val longitude = get(Constants.LONGITUDE) as Double

    // The address must be a String; one that is present but blank, such as two spaces, gives a
    // missing-param error.
    if (isEmpty() || !containsKey(Constants.ADDRESS)) {
        throw Constants.ADDRESS.toMissingParamError()
    }
    if (get(Constants.ADDRESS) !is String) {
        throw Constants.ADDRESS.toInvalidParamError()
    }
    if (get(Constants.ADDRESS) is String && (get(Constants.ADDRESS) as String).isBlank()) {
        throw Constants.ADDRESS.toMissingParamError()
    }
    if (get(Constants.ADDRESS) !is String) {
        throw Constants.ADDRESS.toMissingParamError()
    }
    val address = get(Constants.ADDRESS) as String
    return NavigationLocation(latitude, longitude, address)
}

internal fun Long.isTwoDaysAgo(): Boolean {
    // Two days is 24 * 60 * 60 * 1000 * 2 = 172,800,000 ms, which fits in Int without overflow.
    // The receiver counts as epoch millis and must fall strictly before this cutoff.
    val twoDaysAgo = Date(System.currentTimeMillis() - DAY_HOURS * HOUR_MINUTES * MINUTE_SECONDS * MILLIS * 2)
    return Date(this).before(twoDaysAgo)
}

/**
 * NONE has no save reason and returns null, so the result type is nullable.
 */
internal fun Privacy.toSaveLocationReason() = when (this) {
    Privacy.FULL -> SaveLocationReason.FULL_PRIVATE
    Privacy.GEOLOCATION -> SaveLocationReason.GEOLOCATION_PRIVATE
    Privacy.NONE -> null
}
