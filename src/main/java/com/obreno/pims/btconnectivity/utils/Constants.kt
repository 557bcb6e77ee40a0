/*
 * Shared string keys: API names, action and parameter keys, result and field keys, connection
 * status values, privacy levels and protocol names.
 */
package com.obreno.pims.btconnectivity.utils

object Constants {
    const val API_VEHICLE_CONNECTION = "pims.vehicle.connection"
    const val API_VEHICLE_PRIVACY = "pims.vehicle.privacy"
    const val API_VEHICLE_SERVICE = "pims.vehicle.service"
    const val ACTION = "action"
    const val PARAMETER_VIN = "vin"
    const val PARAMETER_GDPR = "gdpr"
    const val PARAMETER_SERVICE = "service"
    const val PARAMETER_VINS = "vins"
    // Results
    const val RESULT_VERSION = "version"
    const val RESULT_STATUS = "status"
    const val RESULT_PRIVACY = "privacy"
    const val RESULT_PROTOCOL = "protocol"
    const val RESULT_MODEL = "model"
    // Properties
    const val FIELD_VIN = "vin"
    /**
     * FIELD_VIN and FIELD_VINS hold the same strings as PARAMETER_VIN and PARAMETER_VINS. They are
     * separate constants, so changing one pair leaves the other unchanged.
     */
    const val FIELD_VINS = "vins"
    // Actions
    const val PRIVACY = "privacy"
    /**
     * Status values are capitalised, unlike the lowercase privacy values.
     */
    const val STATUS_CONNECTED = "Connected"
    const val STATUS_DISCONNECTED = "Disconnected"
    // Privacy
    const val PRIVACY_UNKNOWN = "unknown"
    const val PRIVACY_NONE = "none"
    const val PRIVACY_FULL_PRIVATE = "full"
    const val PRIVACY_GEOLOCATION_PRIVATE = "geolocation"
    // Others
    const val PROTOCOL_ALTRAN = "Altran"
    const val PROTOCOL_CEA = "CEA"
}
