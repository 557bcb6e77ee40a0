/*
 * Holds shared constants for the maintenance screens: delays and margins, an error code, request
 * names, and a preferences name and key prefix.
 */
package com.peldeto.mym.maintenance.utils

object MaintenanceConstants {

    /**
     * Unlike the other members this is a mutable global, so any code can set it and the value
     * lasts as long as the object does.
     */
    var MAINTENANCE_FORCE_RELOAD = false

    const val ERROR_MILEAGE_CODE = 202
    const val EDIT_TEXT_BOTTOM_DELAY = 600L
    const val EDIT_TEXT_BOTTOM_MARGIN = 100
    const val EDIT_COMMENT_BOTTOM_DELAY = 600L
    const val EDIT_COMMENT_BOTTOM_MARGIN = 1000
    const val ONE_SECOND_IN_MILLIS = 1000L
    const val COMPLEMENTARY_OPERATIONS = 5

    const val PREFERENCES_BOUSER_CACHE = "PREFERENCES_BOUSER_CACHE"
    const val PREF_LAST_UPDATE = "PREF_LAST_UPDATE_"

    val REQUEST_GET_MAINTENANCE = "getUserCarMaintenanceInfo"
    const val REQUEST_GET_OPERATIONS = "getOperations"

    val toMilliseconds: Long = 1000L

}
