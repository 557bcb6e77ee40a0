/*
 * Fetches privacy information for one vehicle, chosen by its VIN. execute runs a fixed chain of
 * guards: component initialised, user logged in, Bluetooth on, BLE connect permission, a usable
 * "vin" parameter and service started. The first guard that fails reports its error through
 * failure, calls callback and returns. Only when all pass does it ask the GetPrivacyInteractor and
 * report the outcome, then call callback once.
 */
package com.obreno.pims.btconnectivity.commands

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.isBleConnectPermissionGranted
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DataValidation
import com.obreno.pims.btconnectivity.BTConnectivityComponent
import com.obreno.pims.btconnectivity.interactors.GetPrivacyInteractor
import com.obreno.pims.btconnectivity.models.Result
import com.obreno.pims.btconnectivity.utils.BTError

/**
 * Class : GetVehiclePrivacyCommand
 * collects privacy information from API
 * dispatch the result
 */
class GetVehiclePrivacyCommand(
    private val context: Context,
    private val privacyInteractor: GetPrivacyInteractor,
    private val bluetoothAdapter: BluetoothAdapter?
) :
    Command() {
    /**
     * Overrides
     * Executes the command
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        val btConnectivity = componentReference?.get()
        if (btConnectivity !is BTConnectivityComponent) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // A null session, or a userLogin that is null, empty or only whitespace, counts as not
        // logged in.
        if (btConnectivity.userSessionManager.getUserSession()?.userLogin.isNullOrBlank()) {
            val error = PIMSFoundationError.needBasicAuth
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // With no adapter passed in, this check is skipped. Only a present but disabled adapter
        // fails.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
            PIMSLogger.w(PIMSFoundationError.bluetoothPoweredOff.toString())
            failure(PIMSFoundationError.bluetoothPoweredOff.asMap())
            callback()
            return
        }

        // The permission is checked only from API level S upward. Older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!context.isBleConnectPermissionGranted()) {
                val error = PIMSFoundationError.permissionBleConnectError
                PIMSLogger.w(error.toString())
                failure(error.asMap())
                callback()
                return
            }
        }

        // "vin" must be present, a String and not blank
        val vin = try {
            // Copying parameters into a local val lets the null check in isNullOrEmpty smart-cast
            // it for the lookups below.
            val params = parameters
            if (params.isNullOrEmpty() || !params.containsKey("vin")) {
                throw "vin".toMissingParamError()
            }
            // A key mapped to a number such as 123, or to null, gives an invalid-parameter error.
            // A missing key or a blank value such as "  " gives a missing-parameter error.
            val value = params["vin"] as? String ?: throw "vin".toInvalidParamError()
            if (value.isBlank()) {
                throw "vin".toMissingParamError()
            }
            value
        } catch (e: PIMSError) {
            // Errors thrown by the checks above end up here as a failure report instead of
            // propagating.
            PIMSLogger.w(e.toString())
            failure(e.asMap())
            callback()
            return
        }

        // The format check runs only on a present, non-blank value. A malformed VIN gives
        // invalidParameter("vin").
        if (!DataValidation.isValidVIN(vin)) {
            val error = PIMSFoundationError.invalidParameter("vin")
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }
        // This check comes after all input checks, so bad input is reported even while the service
        // is stopped.
        if (!btConnectivity.isServiceStarted) {
            val error = BTError.serviceNotStarted
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // Call privacy Interactor and manage data here
        val privacyResult = privacyInteractor.execute(vin)
        PIMSLogger.d("$privacyResult")
        when (privacyResult) {
            is Result.Success -> {
                // The response is wrapped under the "privacy" key.
                success(mapOf("privacy" to privacyResult.response))
            }
            is Result.Failure -> {
                // Any result other than Success or Failure reports nothing, but callback still
                // runs below.
                failure(privacyResult.error.asMap())
            }
            else -> Unit
        }
        callback()
    }
}
