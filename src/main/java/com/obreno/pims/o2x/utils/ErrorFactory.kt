/*
 * Creates shared PIMSError values once through PIMSErrorFactory. Codes come from ErrorFactoryKt
 * constants or literals. Both permission errors share one code, and bluetoothPoweredOffError uses
 * the same 2341 as BLUETOOTH_OR_GPS_DISABLED_ERROR, so only the message tells those apart.
 */
package com.obreno.pims.o2x.utils

import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

internal object ErrorFactory{
    val facadeNotInitialized: PIMSError = PIMSErrorFactory.create(2001, "Facade not initialized")
    val serviceAlreadyStartedError: PIMSError = PIMSErrorFactory.create(SERVICE_ALREADY_STARTED_ERROR, "Service already started")
    /**
     * Unlike the fixed errors, this and invalidParams create a new error on each call, with the
     * parameter name in the message.
     */
    fun missingParams(name: String): PIMSError = PIMSErrorFactory.create(2101, ErrorMessage.missingParams(name))
    fun invalidParams(name: String): PIMSError = PIMSErrorFactory.create(2102, ErrorMessage.invalidParams(name))
    val bluetoothOrGPSDisabledError: PIMSError = PIMSErrorFactory.create(BLUETOOTH_OR_GPS_DISABLED_ERROR, "Bluetooth or Location need to be activated on the phone")
    val permissionLocationError: PIMSError = PIMSErrorFactory.create(PERMISSION_ERROR, "Location permission not granted")
    val nearbyDevicesPermission: PIMSError = PIMSErrorFactory.create(PERMISSION_ERROR, "Nearby devices permission not granted")
    val tordaFenError: PIMSError = PIMSErrorFactory.create(COMPONENT_ERROR, "Tordafen should be initialized")
    val parsingError: PIMSError = PIMSErrorFactory.create(PARSING_JSON_ERROR, "Parsing error")
    val timeoutError: PIMSError = PIMSErrorFactory.create(SCAN_TIMEOUT_ERROR, "No dongle found with the given VIN")
    val bluetoothPoweredOffError: PIMSError = PIMSErrorFactory.create(2341, "Bluetooth need to be activated on the phone")
}
