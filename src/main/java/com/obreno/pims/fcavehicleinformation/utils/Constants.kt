/*
 * Gathers the string keys used for API names, request parameters and response fields across the
 * vehicle information features.
 */
package com.obreno.pims.fcavehicleinformation.utils

object Constants {
    const val PARAM_KEY_TYPE = "type"
    const val API_INFO = "pims.vehicle.information"
    const val API_LOCATION = "pims.vehicle.location"
    val API_VIN = "pims.vehicle.vin"
    const val API_VHR = "pims.vehicle.alert"
    const val ACTION = "action"
    const val COMMAND = "command"
    const val VIN_PARAM = "vin"
    const val FIELD_PRIVACY = "privacy"
    const val PIN_AUTH = "pinAuth"
}
