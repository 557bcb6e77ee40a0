/*
 * Gathers the string keys and values for SmartApp requests and results, plus the VIN pattern, date
 * format and database name, in one object. The values are plain strings compared by equality, so
 * several groups reuse the same text. The action param key and the action field are both "action",
 * protocol and source share "Altran" and "CEA", and "Unknown" serves as trip type, source and
 * privacy.
 */
package com.obreno.pims.tripndrive.utils

import java.util.regex.Pattern

object Constants {

    /**
     * Key for the migration flag; only the key string lives here, not the flag's value.
     */
    const val IS_MIGRATION_DONE = "is_migration_done"

    // smartapp api param key
    const val PARAM_KEY_ACTION = "action"
    const val PARAM_KEY_KEYS = "keys"
    const val PARAM_KEY_CATEGORIES = "categories"
    const val PARAM_KEY_PERIOD = "period"

    const val FIELD_ACTION = "action"
    const val FIELD_QUERY = "query"
    const val FIELD_IDS = "ids"
    const val FIELD_ORDER = "order"
    const val FIELD_BY_CATEGORY = "byCategory"
    const val FIELD_FILE = "file"
    /**
     * Message text rather than a field key, even though it sits among the field constants.
     */
    const val SMART_APPS_FAILED = "Problem initializing SmartApps"

    // action type constants
    const val ACTION_BY_ID = "id"
    const val ACTION_BY_RANGE = "range"
    const val ACTION_BY_RANGE_FIRST = "first"
    const val ACTION_BY_RANGE_LAST = "last"
    const val ACTION_EDIT = "edit"
    const val ACTION_MERGE = "merge"
    const val ACTION_UNMERGE = "unmerge"
    const val ACTION_REMOVE = "remove"
    const val ACTION_IMPORT = "import"
    const val ACTION_EXPORT = "export"

    // smartapp api field constants
    const val FIELD_ID = "id"
    const val FIELD_RANGE = "range"
    const val FIELD_FROM = "from"
    const val FIELD_TO = "to"
    const val FIELD_DATA = "data"
    const val FIELD_GDPR = "gdpr"
    const val FIELD_DATE = "date"
    const val FIELD_ORDER_BY = "orderBy"
    const val FIELD_FETCH_LIMIT = "limit"
    const val FIELD_FETCH_OFFSET = "offset"
    const val FIELD_CATEGORY = "category"
    const val FIELD_PRICE_FUEL = "priceFuel"
    const val FIELD_PRICE_ELECTRIC = "priceElectric"
    const val FIELD_VIN = "vin"

    // SmartApi result field constants
    const val RESULT_TRIP = "trip"
    const val RESULT_TRIPS = "trips"
    const val RESULT_COUNT = "count"
    const val RESULT_COUNTS = "counts"
    const val RESULT_TRIP_TYPE = "type"
    const val RESULT_DURATION = "duration"
    const val RESULT_EVENT = "event"
    const val RESULT_IMPORT_IMPORTED = "imported"
    const val RESULT_IMPORT_TOTAL = "total"
    const val RESULT_DISTANCE = "distance"
    const val RESULT_PROTOCOL = "protocol"
    const val RESULT_MODEL = "model"
    const val RESULT_STATUS = "status"
    const val RESULT_VERSION = "version"
    const val RESULT_FUEL_CONSUMPTION = "fuelConsumption"
    const val RESULT_OTHER_ENERGY_CONSUMPTION = "otherEnergyConsumption"
    const val RESULT_PRIVACY = "privacy"

    /**
     * Matches exactly 17 characters of uppercase letters and digits, leaving out I, O and Q, so
     * lowercase input fails. The \$ escapes Kotlin string templating, so the regex receives a
     * literal end anchor.
     */
    val VIN_MATCHER: Pattern = Pattern.compile("^[A-HJ-NPR-Z0-9]{17}\$")

    // type field values
    const val TRIP_TYPE_UNKNOWN = "Unknown"
    const val TRIP_TYPE_STORED = "Stored"
    const val TRIP_TYPE_CURRENT = "Current"

    // smartapp api param values
    const val PROTOCOL_ALTRAN = "Altran"
    /**
     * These are the same strings as SOURCE_ALTRAN and SOURCE_CEA, so a protocol value compares
     * equal to the matching source value.
     */
    const val PROTOCOL_CEA = "CEA"

    // SmartApp default order column
    const val DEFAULT_ORDER_COLUMN = 1

    // SmartApp date format
    const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    const val SOURCE_ALTRAN = "Altran"
    const val SOURCE_CEA = "CEA"
    const val SOURCE_BTA = "BTA"
    const val SOURCE_MERGED = "Merged"
    const val SOURCE_UNKNOWN = "Unknown"

    const val PRIVACY_NONE = "None"
    const val PRIVACY_GEOLOCATION_PRIVATE = "Geolocation"
    const val PRIVACY_FULL_PRIVATE = "Full"
    /**
     * Shares "Unknown" with SOURCE_UNKNOWN and TRIP_TYPE_UNKNOWN, so the value alone does not tell
     * which field it came from.
     */
    const val PRIVACY_UNKNOWN = "Unknown"

    const val DATABASE_NAME = "tripndrive"
}
