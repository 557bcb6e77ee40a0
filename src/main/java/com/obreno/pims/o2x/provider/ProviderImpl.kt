/*
 * Drives one dongle listening session for a VIN. startService marks the session as scanning, may
 * arm a scan timeout, and registers a listener. Packets from that listener flow through
 * handleOnReceiveData, parse and handleResponse into the shared vehicleInformation, and results
 * and events then go to component.subscriptionManager. Two coroutine timers guard the session: the
 * scan timer fails the command if no first packet arrives, and the loose-connection timer, rearmed
 * after each handled packet, reports a disconnection when packets stop. shouldHandleResponse and
 * component.session are shared by every path; stopService resets them, and startService must run
 * again before packets are processed.
 */
package com.obreno.pims.o2x.provider

import com.Tordafen.TordafenKit.BleFacadeLayerCallback
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DefaultDispatcherProvider
import com.obreno.mmx.foundation.tools.DispatcherProvider
import com.obreno.pims.o2x.O2X
import com.obreno.pims.o2x.commands.LogLevel
import com.obreno.pims.o2x.commands.Reception
import com.obreno.pims.o2x.tordafen.TordaFenListener
import com.obreno.pims.o2x.tordafen.ITordafen
import com.obreno.pims.o2x.tordafen.Response
import com.obreno.pims.o2x.models.ServiceState
import com.obreno.pims.o2x.models.StartServiceMode
import com.obreno.pims.o2x.models.VehicleEventType
import com.obreno.pims.o2x.models.vehicleInformations.O2XAlertObject
import com.obreno.pims.o2x.models.vehicleInformations.O2XDataObject
import com.obreno.pims.o2x.models.vehicleInformations.O2XVehicleInformation
import com.obreno.pims.o2x.utils.API
import com.obreno.pims.o2x.utils.ErrorFactory
import com.obreno.pims.o2x.utils.JsonParsingError
import com.obreno.pims.o2x.utils.O2XDataManagersUtils
import com.obreno.pims.o2x.utils.informationParameter
import com.obreno.pims.o2x.utils.statusParameter
import com.obreno.pims.o2x.utils.extensions.asMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/// ProviderImpl extracts needed information from Response Object and fills VehicleInformation Object.
/// @param component: O2X component instance.
/// @param dataManagersUtils: O2XDataManagersUtils Instance.
/// @param tordafen: TordaFen instance.
/// @param dispatchers: default dispatcher provider using in coroutine call.
class ProviderImpl(
    val component: O2X,
    val dataManagersUtils: O2XDataManagersUtils,
    val tordafen: ITordafen,
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider()
) : IO2XProvider {

    /**
     * Starts from the last saved snapshot when one exists, otherwise from an empty object; every
     * later path replaces or updates this one shared instance.
     */
    var vehicleInformation =
        dataManagersUtils.getLastSavedVehicleInformation() ?: O2XVehicleInformation()
    /**
     * Handles of the pending timers; they stay null until first scheduled, and cancelling a null
     * or finished handle does nothing.
     */
    var scanTimer: Job? = null
    var looseConnectionTimer: Job? = null
    /**
     * Checked on each packet and before rearming or firing the loose-connection timer;
     * startService sets it true and stopService sets it false.
     */
    var shouldHandleResponse = true
    private var job = SupervisorJob()
    private val loggingExceptionHandler = CoroutineExceptionHandler { _, exception ->
        PIMSLogger.e(exception)
    }
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling its siblings or the
     * scope, and the handler logs any uncaught exception instead of letting it propagate.
     */
    var scope = CoroutineScope(Dispatchers.IO + job + loggingExceptionHandler)
    /**
     * Kept from the last startService so that errors raised later, from any callback, can report
     * the reception value.
     */
    var receptionType: String = ""

    ///  Start listening to the dongle and schedule the scan timer
    override fun startService(
        vin: String,
        mode: StartServiceMode,
        reception: Reception,
        command: Command,
        callback: () -> Unit
    ) {
        PIMSLogger.d(
            "vin: $vin, mode: $mode, looseConnectionTimeout: ${component.looseConnectionTimeout}, " +
                    "scanTimeout: ${component.scanTimeout}, changeStatusDelay: ${component.changeStatusDelay}, " +
                    "logLevel: ${component.logLevel}"
        )

        // Session fields are set before listening starts, so the first callback already sees the
        // SCAN state with isStarted true.
        component.session.vin = vin
        component.session.serviceState = ServiceState.SCAN
        component.session.isStarted = true
        receptionType = reception.value
        shouldHandleResponse = true
        // Only NORMAL mode gets a scan timeout; in other modes scanning lasts until a packet
        // arrives or stopService runs.
        if (mode == StartServiceMode.NORMAL) scheduleScanTimer(command, callback)
        // substring(9) passes the VIN from index 9 onward and throws
        // StringIndexOutOfBoundsException when vin has fewer than 9 characters; for a 17-character
        // VIN, 8 characters are passed.
        tordafen.listen(vin.substring(9), object : TordaFenListener {
            override fun onBLEStateChange(state: Int) {
                // Reacts only to state value 10 while a session is started: the data is reset to a
                // blank object for this VIN, and the pending loose-connection timer is cancelled
                // so it cannot also report a disconnection, before the error is sent.
                if (state == 10 && component.session.isStarted) {
                    vehicleInformation = O2XVehicleInformation(vin)
                    looseConnectionTimer?.cancel()
                    val error = ErrorFactory.bluetoothPoweredOffError
                    PIMSLogger.w("$error")
                    component.subscriptionManager.notifyError(
                        api = API.INFORMATIONS,
                        error = error,
                        parameters = mapOf("reception" to receptionType)
                    )
                }
            }

            override fun onReceiveData(response: Response) {
                // The reception given to startService is captured here, so every packet of this
                // listening run uses that value.
                handleOnReceiveData(response, reception)
            }
        })
    }

    private fun handleOnReceiveData(
        response: Response,
        reception: Reception
    ) {
        // After stopService the flag is false, and the packet is dropped without touching session
        // state or timers.
        if (shouldHandleResponse) {
            // A first packet after scanning, or after the service went OFF, moves the session to
            // ADVERTISING; in any other state the pending loose-connection timer is cancelled and
            // handleResponse rearms it, so the timer restarts with each packet.
            if (component.session.serviceState == ServiceState.SCAN || component.session.serviceState == ServiceState.OFF) {
                component.session.isStarted = true
                component.session.serviceState = ServiceState.ADVERTISING
            } else {
                looseConnectionTimer?.cancel()
            }
            // Runs once per session: a packet arriving 5 s into a 30 s scanTimeout cancels the
            // timeout failure, and the VIN is persisted so stopService can restore it.
            if (!component.session.isFirstPacketReceived) {
                component.session.isFirstPacketReceived = true
                scanTimer?.cancel()
                dataManagersUtils.saveVin(component.session.vin)
            }

            // Packets are only parsed in ADVERTISING; any packet that finds another state after
            // the transition above is ignored.
            if (component.session.serviceState == ServiceState.ADVERTISING) {
                try {
                    handleResponse(
                        response = response,
                        reception = reception
                    )
                } catch (e: JsonParsingError) {
                    val error = ErrorFactory.parsingError
                    PIMSLogger.w("$error")
                    component.subscriptionManager.notifyError(
                        api = API.INFORMATIONS,
                        error = error,
                        parameters = mapOf("reception" to receptionType)
                    )
                }
            }
        }
    }

    /// Stop the current service and reset the vehicle information to the saved VIN
    override fun stopService() {
        PIMSLogger.v("service is stopped")
        // Late dongle callbacks are dropped from here on, until startService runs again.
        shouldHandleResponse = false
        looseConnectionTimer?.cancel()
        scanTimer?.cancel()
        // Keeps only the persisted VIN and discards the live values before the next session.
        vehicleInformation = O2XVehicleInformation(dataManagersUtils.getSavedVin())
        stopScan()
    }

    /// Erase O2X data store : stop the current service, clear last VIN, and last information
    override fun clearData() {
        PIMSLogger.d("")
        // stopService runs first so no timer or callback writes new data after the store is
        // cleared; an IllegalArgumentException from it is logged and the store is still cleared.
        try {
            stopService()
        } catch (e: IllegalArgumentException) {
            PIMSLogger.e(e.stackTraceToString())
        }
        dataManagersUtils.clearData()
    }

    /// Method that processes the data received from the dongle and notifies the subscribers
    /// @param response: *Response* Object containing packets sent by the dongle.
    /// @param reception: *Reception* object .
    private fun handleResponse(
        response: Response, reception: Reception
    ) {
        PIMSLogger.d("response: $response, reception: $reception")
        // Captured before parse changes vehicleInformation, so the comparison below detects a
        // status change caused by this packet.
        val currentState = this.vehicleInformation.status
        parse(response)
        // The notifications below read vehicleInformation when the coroutine runs, which may
        // already include values from a later packet.
        scope.launch(dispatchers.default()) {
            if (reception == Reception.INFORMATION) {
                component.subscriptionManager.notifyResult(
                    api = API.INFORMATIONS,
                    result = this@ProviderImpl.vehicleInformation.asMap(),
                    parameters = informationParameter
                )
            }
            // A status change or verifyChargeDelay() returning true schedules the delayed save and
            // status notification.
            if (currentState != this@ProviderImpl.vehicleInformation.status ||
                this@ProviderImpl.vehicleInformation.verifyChargeDelay()
            ) {
                PIMSLogger.d("${this@ProviderImpl.vehicleInformation}")
                changeStatusDelay(reception)
            }
            if (vehicleInformation.vehicleCannotCharge()) {
                component.subscriptionManager.notifyResult(
                    api = API.EVENT,
                    result = mapOf("event" to VehicleEventType.CantCharge.value)
                )
            }
            // Rechecked because stopService may run between the packet and this coroutine; without
            // it a stopped service would start a new timer.
            if (shouldHandleResponse) scheduleLooseConnectionTimer()
        }
    }

    /**
     * Waits component.changeStatusDelay milliseconds, then persists the snapshot; the notification
     * is sent only for STATUS reception and when the service has not gone OFF meanwhile. Each call
     * starts its own timer that is not stored, so two changes within the delay give two saves.
     */
    internal fun changeStatusDelay(reception: Reception) {
        startCoroutineTimer(delay = component.changeStatusDelay) {
            saveVehicleInfo()
            if (component.session.serviceState != ServiceState.OFF && reception == Reception.STATUS) {
                scope.launch(dispatchers.default()) {
                    component.subscriptionManager.notifyResult(
                        api = API.INFORMATIONS,
                        result = vehicleInformation.asMap(),
                        parameters = statusParameter
                    )
                }
            }
        }
    }

    private fun parse(response: Response) {
        try {
            // event packets update the alert part and periodic packets the data part; any other
            // packet type leaves vehicleInformation unchanged, but handleResponse still notifies
            // and rearms the timer.
            when (response.packetType) {
                BleFacadeLayerCallback.PacketType.event -> {
                    if (component.logLevel == LogLevel.HIGH) PIMSLogger.d(response.data.toString())
                    vehicleInformation.update(response.data, O2XAlertObject::class.java)
                }
                BleFacadeLayerCallback.PacketType.periodic -> {
                    if (component.logLevel == LogLevel.HIGH) PIMSLogger.d(response.data.toString())
                    vehicleInformation.update(
                        response.data,
                        O2XDataObject::class.java
                    )
                }
                else -> {}
            }
        } catch (e: JsonParsingError) {
            // The failure is reported here and not rethrown, so handleResponse goes on and
            // notifies with the unchanged data.
            val error = ErrorFactory.parsingError
            PIMSLogger.w("$error")
            component.subscriptionManager.notifyError(
                api = API.INFORMATIONS,
                error = error,
                parameters = mapOf("reception" to receptionType)
            )
        }
    }

    /// Save vehicle information in cache
    private fun saveVehicleInfo() {
        PIMSLogger.d("vehicle: $vehicleInformation")
        dataManagersUtils.saveLastVehicleInformation(this.vehicleInformation)
    }

    /// Stop scan dongle
    internal fun stopScan() {
        PIMSLogger.v("stop scan")
        // Stops the listener first so no further packets arrive, then ends the session and cancels
        // both timers; stopService and the scan timeout both call this.
        tordafen.stopListen()
        this.component.session.stopSession()
        scanTimer?.cancel()
        looseConnectionTimer?.cancel()
    }

    /// Start timer during which the service will expect the dongle to reply (found / not found)
    @Suppress("ObjectLiteralToLambda")
    private fun scheduleScanTimer(command: Command, callback: () -> Unit) {
        PIMSLogger.v("schedule scan timer")
        // Fires after component.scanTimeout milliseconds unless the first packet cancels it; with
        // 30000 and no packet, at 30 s the scan stops, command.failure gets the timeout error as a
        // map, and then callback runs.
        scanTimer = startCoroutineTimer(delay = component.scanTimeout) {
            scope.launch(dispatchers.default()) {
                stopScan()
                val serviceTimeout = ErrorFactory.timeoutError
                PIMSLogger.w("$serviceTimeout")
                command.failure(serviceTimeout.asMap())
                callback.invoke()
            }
        }
        scanTimer?.start()
    }

    /// Start the timer during which the connection will expect to work
    @Synchronized
    internal fun scheduleLooseConnectionTimer() {
        PIMSLogger.v("schedule loose connection timer")
        job = SupervisorJob()
        looseConnectionTimer?.cancel()
        // Fires after component.looseConnectionTimeout milliseconds with no newer packet. If the
        // service is still running and the timer was not cancelled, it resets the data to the
        // saved VIN, returns the session to SCAN and emits Disconnected; the next packet moves the
        // session back to ADVERTISING.
        looseConnectionTimer = startCoroutineTimer(delay = component.looseConnectionTimeout) {
            scope.launch(dispatchers.default()) {
                if (shouldHandleResponse && (looseConnectionTimer != null) && !looseConnectionTimer!!.isCancelled) {
                    PIMSLogger.w("connection with dongle is loosed")
                    vehicleInformation = O2XVehicleInformation(dataManagersUtils.getSavedVin())
                    component.session.serviceState = ServiceState.SCAN
                    looseConnectionTimer?.cancel()
                    component.subscriptionManager.notifyResult(
                        api = API.EVENT,
                        result = mapOf("event" to VehicleEventType.Disconnected.value)
                    )
                }
            }
        }
        looseConnectionTimer?.start()
    }

    /**
     * Launches at once on Dispatchers.Default inside scope; the returned Job is the timer handle,
     * and cancelling it during the delay stops action from running.
     */
    private fun startCoroutineTimer(delay: Long, action: () -> Unit) = scope.launch(Dispatchers.Default) {
        delay(delay)
        action()
    }
}
