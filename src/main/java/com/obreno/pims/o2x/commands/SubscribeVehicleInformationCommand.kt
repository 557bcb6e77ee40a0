/*
 * Validates the firstTime, vin and reception parameters, checks the device and session state, and
 * then starts the vehicle service with this command registered as a subscriber. The vin comes from
 * the parameters when firstTime is true and from the saved value when it is false. That choice
 * also picks the NORMAL or AUTO start mode. execute stores the O2X component and its context in
 * fields, and verifyConditions reads them, so verifyConditions only works after execute has set
 * them. Every failure path logs a warning, reports the error map through failure, calls callback
 * once and stops.
 */
package com.obreno.pims.o2x.commands

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DataValidation
import com.obreno.pims.o2x.O2X
import com.obreno.pims.o2x.models.StartServiceMode
import com.obreno.pims.o2x.utils.ErrorFactory
import com.obreno.pims.o2x.utils.O2XDataManagersUtils
import com.obreno.pims.o2x.utils.extensions.isLocationEnabled
import com.obreno.pims.o2x.utils.extensions.isPermissionGranted

class SubscribeVehicleInformationCommand(
    private val dataManagersUtils: O2XDataManagersUtils,
    private val bluetoothAdapter: BluetoothAdapter?,
) : Command() {

    /**
     * Null until execute runs; verifyConditions relies on both fields already being set by
     * execute.
     */
    private var component: O2X? = null
    private var context: Context? = null

    /**
     * Command to execute to subscribe on vehicle information
     * needed parameters: first time, reception, vin when first time is true
     *
     * @param callback
     */
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        PIMSLogger.v("parameters: $parameters")
        // The safe cast gives null when the reference is missing, cleared or not an O2X, and that
        // leads to the not-initialized failure below.
        component = componentReference?.get() as? O2X
        context = component?.context

        if (component == null || context == null) {
            val error = ErrorFactory.facadeNotInitialized
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        val firstTime: Boolean
        try {
            val params = parameters
            // A null or empty map, or a missing key, counts as a missing parameter; only a real
            // Boolean passes, so a string such as "true" is rejected as invalid.
            if (params.isNullOrEmpty() || !params.containsKey("firstTime")) {
                throw "firstTime".toMissingParamError()
            }
            if (params["firstTime"] !is Boolean) {
                throw "firstTime".toInvalidParamError()
            }
            if (params["firstTime"] is String && (params["firstTime"] as String).isBlank()) {
                throw "firstTime".toMissingParamError()
            }
            if (params["firstTime"] !is Boolean) {
                throw "firstTime".toMissingParamError()
            }
            firstTime = params["firstTime"] as Boolean
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        val vin: String?
        try {
            // When firstTime is true, the "vin" key must be present, but a null value gets through
            // here and is reported later by the blank check. In both branches the value is
            // trimmed, so " ABC " becomes "ABC" before validation.
            vin = when (firstTime) {
                true -> {
                    val params = parameters
                    if (params.isNullOrEmpty() || !params.containsKey("vin")) {
                        throw "vin".toMissingParamError()
                    }
                    if (params["vin"] != null && params["vin"] !is String) {
                        throw "vin".toInvalidParamError()
                    }
                    if (params["vin"] is String && (params["vin"] as String).isBlank()) {
                        throw "vin".toMissingParamError()
                    }
                    if (params["vin"] != null && params["vin"] !is String) {
                        throw "vin".toMissingParamError()
                    }
                    params["vin"] as String?
                }
                // A saved vin that is null also ends at the missing-vin check below, because the
                // trim is skipped on null.
                false -> dataManagersUtils.getSavedVin()
            }?.trim()
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // Reception must be a non-blank String. It is matched against each Reception constant's
        // value ignoring case, and the first match wins.
        val reception: Reception = try {
            val params = parameters
            if (params.isNullOrEmpty() || !params.containsKey("reception")) {
                throw "reception".toMissingParamError()
            }
            if (params["reception"] !is String) {
                throw "reception".toInvalidParamError()
            }
            if (params["reception"] is String && (params["reception"] as String).isBlank()) {
                throw "reception".toMissingParamError()
            }
            if (params["reception"] !is String) {
                throw "reception".toMissingParamError()
            }
            val receptionValue = params["reception"] as String
            val found: Reception? = try {
                Reception.values().firstOrNull { it.value.equals(receptionValue, ignoreCase = true) }
            } catch (e: IllegalArgumentException) {
                // an unmatched value is reported below as an invalid reception
                null
            }
            // Having no matching constant raises a PIMSError, which the enclosing catch reports
            // like any other parameter error.
            found ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("reception"))
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // The vin is checked only after all three parameters are parsed. So a bad reception is
        // reported before a missing or blank vin.
        if (vin.isNullOrBlank()) {
            val error = ErrorFactory.missingParams("vin")
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // The trimmed vin must also pass DataValidation.isValidVIN.
        if (!DataValidation.isValidVIN(vin)) {
            val error = ErrorFactory.invalidParams("vin")
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // A caller-supplied vin starts in NORMAL mode, and a saved vin starts in AUTO mode.
        when (firstTime) {
            true -> verifyConditions(vin, StartServiceMode.NORMAL, reception, callback)
            false -> {
                PIMSLogger.v("saved vin: $vin")
                verifyConditions(vin, StartServiceMode.AUTO, reception, callback)
            }
        }
    }

    /**
     * Checks run in a fixed order: existing service, Bluetooth and location enabled, nearby-device
     * permissions, then fine location. Only the first failing check is reported, and callback runs
     * exactly once on each path.
     */
    private fun verifyConditions(vin: String, startMode: StartServiceMode, reception: Reception, callback: () -> Unit) {
        PIMSLogger.v("vin: $vin")
        if (component?.session?.hasService() == true) {
            val error = ErrorFactory.serviceAlreadyStartedError
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
        } else if (bluetoothAdapter?.isEnabled == true && context?.isLocationEnabled()!!) {
            // This applies only on Android 12 (S) and later. The error is raised only when both
            // BLUETOOTH_SCAN and BLUETOOTH_CONNECT report not granted, so having either one
            // granted lets the flow continue.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                context?.isPermissionGranted(Manifest.permission.BLUETOOTH_SCAN) == false &&
                context?.isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT) == false
            ) {
                val error = ErrorFactory.nearbyDevicesPermission
                PIMSLogger.w(error.toString())
                failure(error.asMap())
                callback()
            } else if (context?.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) == false) {
                val error = ErrorFactory.permissionLocationError
                PIMSLogger.w(error.toString())
                failure(error.asMap())
                callback()
            } else {
                // The command is registered with the subscription manager and also handed to
                // startService.
                component?.subscriptionManager?.add(this@SubscribeVehicleInformationCommand)
                component?.provider?.startService(vin, startMode, reception, this, callback)
                // Success is reported straight after startService is called, with an empty map.
                success(mapOf())
                callback()
            }
        } else {
            val error = ErrorFactory.bluetoothOrGPSDisabledError
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
        }
    }
}
