/*
 * String constants for the trip code: the command name, request key names and the values they
 * take, and endpoint path suffixes.
 */
package com.obreno.pims.fcatripndrive.utils

import com.obreno.mmx.foundation.tools.CommandName

object Constants {
    /**
     * This is a val, not a const, because const only allows primitives and String, and CommandName
     * is neither.
     */
    val pimsVehicleTrips = CommandName("pims.vehicle.trips")

    const val VIN = "vin"
    const val VALUE_TRIP = "trip"
    const val VALUE_BEST_TRIP = "bestTrip"
    const val VALUE_LAST_TRIPS = "lastTrip"
    const val TYPE = "type"
    const val VALUE_SETTINGS = "settings"
    const val VALUE_PROFILE = "profile"

    const val VALUE_PROFILES = "profiles"
    const val VALUE_TRIPS_BY_ID = "tripid"
    const val VALUE_TRIP_BY_ID = "tripByID"
    const val VALUE_GET_LAST_TRIP = "getLastTrip"
    const val VALUE_SETTINGS_PARAMS = "settingsParams"
    const val VALUE_SETTINGS_BY_ID_PARAMS = "settingsByIdParams"

    /**
     * Keys for paging (size, offset) and for time ranges (start and end time).
     */
    const val VALUE_SIZE = "size"
    const val VALUE_OFFSET = "offset"
    const val VALUE_START_TIME = "startTime"
    const val VALUE_END_TIME = "endTime"

    // Endpoint path suffixes
    const val VALUE_ECOCOACHING_PROFILES_SUFFIX = "ecocoaching/profiles"
    const val VALUE_ECOCOACHING_SUGGESTIONS_SUFFIX = "ecocoaching/suggestions"
    const val VALUE_ECOCOACHING_GET_TRIPS_SUFFIX = "ecocoaching/get-trips"
    const val VALUE_ECOCOACHING_GET_LAST_TRIP_SUFFIX = "ecocoaching/get-last-trip"
    const val VALUE_ECOCOACHING_GET_BEST_TRIP_SUFFIX = "ecocoaching/get-best-trip"
    const val VALUE_TRIPREPORT_GET_TRIPS_SUFFIX = "tripreport/trips"
    const val VALUE_TRIPREPORT_SETTINGS_SUFFIX = "tripreport/settings"
    const val VALUE_TRIPREPORT_GET_LAST_TRIPS_SUFFIX = "tripreport/trips/last"

    /**
     * Keys for the action parameter, since/till time bounds, and the suggestions value.
     */
    const val ACTION = "action"
    const val VALUE_SINCE = "since"
    const val VALUE_TILL = "till"
    const val VALUE_SUGGESTIONS = "suggestions"
}
