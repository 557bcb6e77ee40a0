/*
 * Starts or stops a Bluetooth vehicle service, depending on the "action" parameter. execute
 * resolves the owning component, parses the action, dispatches to startService or stopService and
 * turns the returned Result into a success or failure report. startService first validates an
 * optional list of vin/gdpr entries, then a chain of preconditions, before calling the interactor.
 * stopService checks only the started flag. On success, both record the new state in the
 * component's isServiceStarted flag and in its vehicle session manager's connection status.
 */
package com.obreno.pims.btconnectivity.commands

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.isBleConnectPermissionGranted
import com.obreno.mmx.foundation.extensions.isBleScanPermissionGranted
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.ConnectionStatus
import com.obreno.mmx.foundation.tools.DataValidation
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.btconnectivity.BTConnectivityComponent
import com.obreno.pims.btconnectivity.interactors.ServiceInteractor
import com.obreno.pims.btconnectivity.models.Result
import com.obreno.pims.btconnectivity.utils.BTError
import com.obreno.pims.btconnectivity.utils.asVCBrand
import com.obreno.pims.btconnectivity.utils.asVCEnvironment
import com.obreno.pims.btconnectivity.utils.isBleEnabled

class SetVehicleServiceCommand constructor(
    private val context: Context,
    private val bluetoothAdapter: BluetoothAdapter?,
    private val userSessionManager: IUserSessionManager,
    private val serviceInteractor: ServiceInteractor
) : Command() {

    /**
     * Reassigned on every execute. It stays null when the reference is missing or points to
     * something that is not a BTConnectivityComponent, and every later use goes through safe
     * calls.
     */
    var component: BTConnectivityComponent? = null

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        component = componentReference?.get() as? BTConnectivityComponent
        // Tests componentReference rather than component, so a reference of another type passes
        // this check and leaves component null.
        if (componentReference == null) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w("$error")
            failure(error.asMap())
            callback()
            return
        }
        // Each validation failure below throws a PIMSError, which the catch turns into a failure
        // report plus callback before returning.
        val action = try {
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val value = params["action"] as? String ?: throw "action".toInvalidParamError()
            if (value.isBlank()) {
                throw "action".toMissingParamError()
            }
            // Case-insensitive match of the parameter against the action values
            val action = try {
                // firstOrNull yields null when no Action value matches, and that null becomes
                // error 2102 just below.
                Action.values().firstOrNull { it.value.equals(value, ignoreCase = true) }
            } catch (e: IllegalArgumentException) {
                null
            }
            action ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (error: PIMSError) {
            PIMSLogger.w("$error")
            failure(error.asMap())
            callback()
            return
        }
        val result = when (action) {
            Action.Start -> startService()
            Action.Stop -> stopService()
        }
        PIMSLogger.d("$result")
        // A Results outcome reports neither success nor failure, but callback still runs.
        when (result) {
            is Result.Failure -> failure(result.error.asMap())
            is Result.Success -> success()
            is Result.Results -> {}
        }
        callback()
    }

    private suspend fun startService(): Result<Unit> {
        PIMSLogger.v("")
        val vins = try {
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("vins")) {
                throw "vins".toMissingParamError()
            }
            // Only an ArrayList is accepted, so any other kind of list value is rejected as an
            // invalid parameter.
            if (params["vins"] !is ArrayList<*>) {
                throw "vins".toInvalidParamError()
            }
            @Suppress("UNCHECKED_CAST")
            val entries = params["vins"] as ArrayList<Map<String, Any>>
            // Every entry needs a non-blank "vin" String and a Boolean "gdpr". Each entry maps to
            // a (trimmed vin, gdpr) pair; for example, " ABC " is validated and stored as "ABC".
            entries.map { item ->
                val entry: Map<String, Any>? = item
                if (entry == null || entry.isEmpty() || !entry.containsKey("vin")) {
                    throw "vin".toMissingParamError()
                }
                val rawVin = entry["vin"] as? String ?: throw "vin".toInvalidParamError()
                if (rawVin.isBlank()) {
                    throw "vin".toMissingParamError()
                }
                val vin = rawVin.dLog().trim().dLog("vin: ")
                if (!DataValidation.isValidVIN(vin)) {
                    // map is inline, so this returns from startService itself. The invalid-VIN
                    // failure therefore bypasses the PIMSError catch below.
                    return Result.Failure(PIMSFoundationError.invalidParameter("vin"))
                }
                // Emptiness was already rejected above, so only the missing "gdpr" key can trigger
                // this.
                if (entry.isEmpty() || !entry.containsKey("gdpr")) {
                    throw "gdpr".toMissingParamError()
                }
                val gdpr = entry["gdpr"] as? Boolean ?: throw "gdpr".toInvalidParamError()
                Pair(vin, gdpr.dLog())
            }
        } catch (error: PIMSError) {
            PIMSLogger.w("$error")
            // A missing "vins" list is allowed and means no vehicle filter
            when {
                // Only the missing-"vins" error (code 2101 with that exact message) becomes an
                // empty list. Every other error, such as a missing "vin" inside an entry, fails
                // the start.
                error.code == 2101 &&
                        error.message == ErrorMessage.missingParams("vins") -> emptyList<Pair<String, Boolean>>()
                else -> return Result.Failure(error)
            }
        }
        // The checks run in order and the first match wins. For example, an already started
        // service is reported even when Bluetooth is also off.
        val error = when {
            component?.isServiceStarted == true -> BTError.serviceAlreadyStarted
            // The connect and scan permission checks apply only on Android 12 (API 31, S) and
            // above.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !context.isBleConnectPermissionGranted() ->
                PIMSFoundationError.permissionBleConnectError
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !context.isBleScanPermissionGranted() ->
                PIMSFoundationError.permissionScanNotGrantedError
            bluetoothAdapter == null || !bluetoothAdapter.isBleEnabled() ->
                PIMSFoundationError.bluetoothPoweredOff
            // Both the brand and the environment of the user session must convert to non-null
            // values.
            userSessionManager.getUserSession()?.brand.asVCBrand() == null
                    || userSessionManager.getUserSession()?.environment.asVCEnvironment() == null ->
                PIMSFoundationError.needBasicAuth
            else -> null
        }
        if (error != null) {
            PIMSLogger.w("$error")
            return Result.Failure(error)
        }
        // vins may be an empty list here when the "vins" parameter was absent.
        val result = serviceInteractor.execute(Action.Start, vins)
        PIMSLogger.d("$result")
        return when (result) {
            is Result.Failure -> Result.Failure(result.error)
            is Result.Results -> Result.Results(Unit)
            is Result.Success -> {
                // Only Success marks the service as started. A Results outcome is passed through
                // without touching component state.
                component?.vehicleSessionManager?.connectionStatus = ConnectionStatus.Discovering
                component?.isServiceStarted = true
                Result.Success(Unit)
            }
        }
    }

    private suspend fun stopService(): Result<Unit> {
        PIMSLogger.v("")
        val error = when {
            // Only an explicit false blocks the stop, so a null component lets the interactor be
            // called anyway.
            component?.isServiceStarted == false -> BTError.serviceNotStarted
            else -> null
        }
        if (error != null) {
            PIMSLogger.w("$error")
            return Result.Failure(error)
        }
        val result = serviceInteractor.execute(Action.Stop)
        PIMSLogger.d("$result")
        return when (result) {
            is Result.Failure -> Result.Failure(result.error)
            is Result.Results -> Result.Results(Unit)
            is Result.Success -> {
                component?.vehicleSessionManager?.connectionStatus = ConnectionStatus.ServiceNotStarted
                // Clears the connected VIN so that no vehicle stays recorded after the service
                // stops.
                component?.vehicleSessionManager?.connectedVIN = ""
                component?.isServiceStarted = false
                Result.Success(Unit)
            }
        }
    }
}
