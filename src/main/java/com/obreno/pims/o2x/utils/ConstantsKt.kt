/*
 * Holds the parameter and configuration key strings, default scan, lost-connection and
 * status-change delays, and the storage keys. It also prebuilds reception parameter maps.
 */
@file:JvmName("ConstantsKt")

package com.obreno.pims.o2x.utils

import com.obreno.pims.o2x.commands.Reception

const val MONITORING: String = "monitoring"
const val O2X: String = "o2x"
const val LOG_LEVEL: String = "logLevel"
const val FIRST_TIME: String = "firstTime"
const val SCAN_TIMEOUT: String = "scan"
const val LOOSE_CONNECTION_TIME: String = "looseConnection"
const val RECEPTION: String = "reception"
const val CHANGE_STATUS_DELAY: String = "changeStatus"
const val VIN: String = "vin"
const val EVENT: String = "event"
const val STATE_BLE_OFF: Int = 10
const val DEFAULT_SCAN_TIMEOUT: Long = 60_000
const val DEFAULT_LOOSE_CONNECTION_TIMEOUT: Long = 5_000
const val DEFAULT_CHANGE_STATUS_DELAY: Long = 2_100

/**
 * Storage keys under which O2XDataManagersUtils writes the dongle VIN and the serialized vehicle
 * information.
 */
const val KEY_O2X_DONGLE_VIN: String = "O2X_DONGLE_VIN"
const val KEY_O2X_VEHICLE_INFORMATION: String = "O2X_VEHICLE_INFORMATION"
const val SERVICE_NAME: String = "O2X"
const val VIS_START_INDEX: Int = 9

/**
 * Single-entry map pairing the RECEPTION key with the STATUS reception value; informationParameter
 * below does the same for INFORMATION.
 */
val statusParameter: Map<String, String> = mapOf(Pair(RECEPTION, Reception.STATUS.value))

val informationParameter: Map<String, String> = mapOf(Pair(RECEPTION, Reception.INFORMATION.value))
