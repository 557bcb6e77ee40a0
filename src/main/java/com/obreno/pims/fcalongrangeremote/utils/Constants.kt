/*
 * Holds the shared names and codes for the long-range remote component: command names wrapped in
 * CommandName, string keys for parameter and scenario maps, the status and error codes that
 * FCALRRError passes to PIMSErrorFactory, two time format patterns, and storage key parts.
 * STORAGE_KEY_HASH and STORAGE_VEHICLE_INFORMATION_KEY hold the same "#" separator and
 * "_vehicleInformation" suffix that StorageUtil.storageKey writes inline.
 */
package com.obreno.pims.fcalongrangeremote.utils

import com.obreno.mmx.foundation.tools.CommandName

object Constants {
    // Command Keys
    // ------------
    // Component name
    const val COMPONENT_NAME = "PIMSFCALongRangeRemote"
    /**
     * Each command name is a dotted identifier under pims.authentication or pims.vehicle.
     */
    val authSessionCommand = CommandName("pims.authentication.session")
    val vinCommand = CommandName("pims.vehicle.vin")
    val getVehicleInformationCommand = CommandName("pims.vehicle.informations")
    val setVehicleCommand = CommandName("pims.vehicle.command")
    val Signal = CommandName("pims.vehicle.signal")
    val Event = CommandName("pims.vehicle.event")
    val destination = CommandName("pims.vehicle.destination")

    // Parameters Keys
    // ------------
    const val PARAM_KEY_OCCURRENCE = "occurrence"
    /**
     * These are exact, case-sensitive map keys, so a changed spelling no longer matches the same
     * entry.
     */
    const val PARAM_KEY_TIMEOUT_AFTER_TEMP = "timeoutAfterTemp"
    const val PARAM_KEY_TARGET_TEMP = "targetTemp"
    const val PARAM_KEY_INTERIOR_TEMPERATURE = "interiorTemperature"
    const val PARAM_KEY_DURATION = "duration"
    const val PARAM_KEY_TEMPERATURE_UOM = "temperatureUOM"
    const val PARAM_KEY_START_TIME = "startTime"
    const val PARAM_KEY_END_TIME = "endTime"
    const val PARAM_KEY_TYPE = "type"
    const val PARAM_KEY_IS_ENABLED = "isEnabled"
    /**
     * One key per weekday, seven in all, each spelled out in lower case.
     */
    const val PARAM_KEY_MONDAY = "monday"
    const val PARAM_KEY_TUESDAY = "tuesday"
    const val PARAM_KEY_WEDNESDAY = "wednesday"
    const val PARAM_KEY_THURSDAY = "thursday"
    const val PARAM_KEY_FRIDAY = "friday"
    const val PARAM_KEY_SATURDAY = "saturday"
    const val PARAM_KEY_SUNDAY = "sunday"
    const val PARAM_KEY_FAN_SPEED = "fanSpeed"
    const val PARAM_KEY_ACTION = "action"
    const val PARAM_KEY_CHARGEDEFERREDTIME = "chargeDeferredTime"
    const val PARAM_KEY_PRE_TRIP_TIMEOUT = "preTripTimeout"
    const val PARAM_KEY_START_NOW = "startNow"

    // Scenarios keys
    // --------------
    const val PARAMS_KEY_MARKET_VALUE_EMEA = "emea"
    /**
     * Holds "params", the same value as PARAM_KEY_PARAMS further down, so both constants name one
     * key.
     */
    const val PARAMS_KEY_PARAMS = "params"
    const val PARAMS_KEY_DOOR = "doorState"
    const val PARAMS_KEY_STATE = "state"
    const val PARAMS_KEY_CLEAR_DATA_STATUS = "status"

    // error
    const val SUCCESS_CODE = 200
    /**
     * 2301 backs FCALRRError.needBasicAuth and 2103 backs FCALRRError.unsupportedParameter.
     */
    const val AUTHENTICATION_ERROR = 2301
    const val UNSUPPORTED_PARAMETER_VALUE_ERROR = 2103

    // Command locale Parameters Keys
    // ------------------------------
    const val CREDENTIAL = "credential"
    const val PINE_CODE = "pinCode"
    /**
     * Same "vin" value as STORAGE_KEY_VIN.
     */
    const val VIN = "vin"

    const val PARAM_KEY_PARAMS = "params"

    // Time formats
    // ------------------
    const val hhmmFormat = "HH:mm"
    /**
     * The quoted letters are literals and only HH and mm are filled in, so a time of 1:30 formats
     * as PT01H30M.
     */
    const val isoPeriodFormat = "'PT'HH'H'mm'M'"

    // Service key
    const val SERVICE_NAME = "remote"

    // Storage key
    const val STORAGE_KEY_VIN = "vin"
    const val STORAGE_KEY_CUSTOMER_ID = "customerId"
    const val STORAGE_KEY_HASH = "#"
    const val STORAGE_VEHICLE_INFORMATION_KEY = "_vehicleInformation"
    const val STORAGE_KEY_PIN_TOKEN = "pinToken"
    const val STORAGE_KEY_MARKET = "market"
}
