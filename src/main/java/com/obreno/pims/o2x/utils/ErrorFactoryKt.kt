/*
 * Numeric codes that ErrorFactory passes to PIMSErrorFactory.create.
 */
@file:JvmName("ErrorFactoryKt")

package com.obreno.pims.o2x.utils

const val BLUETOOTH_OR_GPS_DISABLED_ERROR = 2341
const val PERMISSION_ERROR = 2340
const val COMPONENT_ERROR = 2207
const val PARSING_JSON_ERROR: Int = 2203
const val SCAN_TIMEOUT_ERROR = 2201
const val SERVICE_ALREADY_STARTED_ERROR = 2339
