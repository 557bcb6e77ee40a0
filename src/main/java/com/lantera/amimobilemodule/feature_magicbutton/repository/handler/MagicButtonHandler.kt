/*
 * Wraps the Flic2 button library for a single button: it pairs a button by scanning, reconnects a
 * button the library already lists as paired, forgets or releases it, and turns library callbacks
 * into flows. Pairing state lives in a StateFlow. Construction seeds it from the first paired
 * button, and scan callbacks, reconnectIfPaired and the shared button listener update it
 * afterwards. Button presses go out on an action flow and battery readings on a low-battery flow.
 * The flic2Button field holds the one button being tracked; scan completion, reconnectIfPaired,
 * forgetButton and clean all reassign it, and connect reads it right after reconnectIfPaired to
 * decide whether to fall back to scanning.
 */
package com.lantera.amimobilemodule.feature_magicbutton.repository.handler

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.lantera.amimobilemodule.basics_common.commons.common.PublisherFlow
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.extensions.getSec
import com.lantera.amimobilemodule.basics_common.commons.extensions.getCurrentTimeLogString
import com.lantera.amimobilemodule.basics_common.commons.extensions.ifNull
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.retry
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.conditionalAwait
import com.lantera.amimobilemodule.feature_magicbutton.MagicButtonFacade
import com.lantera.amimobilemodule.feature_magicbutton.persistence.MagicButtonPreferences
import com.lantera.amimobilemodule.feature_magicbutton.repository.handler.interfaces.IMagicButtonEventHandler
import com.lantera.amimobilemodule.tool_bluetoothmanager.repository.BluetoothStateRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler

import io.flic.flic2libandroid.BatteryLevel
import io.flic.flic2libandroid.Flic2Button
import io.flic.flic2libandroid.Flic2ButtonListener
import io.flic.flic2libandroid.Flic2Manager
import io.flic.flic2libandroid.Flic2ScanCallback

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.joda.time.DateTime
import org.koin.java.KoinJavaComponent.inject

import timber.log.Timber

/**
 * The Koin-injected services are resolved lazily through delegates, while the Flic2 manager must
 * be initialized in init before any Flic2Manager.getInstance call made by the methods below.
 */
internal class MagicButtonHandler(context: Context) : IMagicButtonEventHandler {
    private val permissionHandler: PermissionHandler by inject(PermissionHandler::class.java)
    private val bluetoothStateRepository: BluetoothStateRepository by inject(BluetoothStateRepository::class.java)
    private val magicButtonPreferences: MagicButtonPreferences by inject(MagicButtonPreferences::class.java)

    /**
     * Built during field initialization, before init runs; its callbacks read magicButtonStateFlow
     * only when they are invoked, so the listener can exist before that flow is assigned.
     */
    private val flic2ButtonListener = createFlic2ButtonListener()
    private var flic2Button: Flic2Button? = null
    /**
     * Assigned in init rather than here, because its first value depends on the button read there
     * after the library is initialized.
     */
    private val magicButtonStateFlow: MutableStateFlow<MagicButtonState>
    private val magicButtonActionFlow = PublisherFlow<MagicButtonAction>()
    /**
     * Starts false and is set back to false on disconnect or unpairing, so a low reading does not
     * outlive the connection it came from.
     */
    private val magicButtonBatteryLowStateFlow = MutableStateFlow(false)

    init {
        // Must run before getCurrentFlic2Button below, which calls Flic2Manager.getInstance().
        Flic2Manager.initAndGetInstance(context.applicationContext, Handler(Looper.getMainLooper()))
        flic2Button = getCurrentFlic2Button()
        magicButtonStateFlow = MutableStateFlow<MagicButtonState>(getPairingState(flic2Button))
    }

    override fun getMagicButtonStateFlow(): StateFlow<MagicButtonState> = magicButtonStateFlow.asStateFlow()
    override fun getMagicButtonActionFlow(): Flow<MagicButtonAction> = magicButtonActionFlow
    override fun isMagicButtonBatterLowFlow(): Flow<Boolean> = magicButtonBatteryLowStateFlow
    override fun getMagicButtonName(): String? = flic2Button?.getName()

    /**
     *  Start the Scan process and only end when the magic button paired
     *
     *  @throws Exception whenever it reach a issue with the scan.
     */
    suspend fun startScan(retry: Boolean = true) {
        // Runs the whole wait-and-scan block off the main thread; each attempt first waits for
        // permissions and Bluetooth, then suspends until the scan callback reports completion.
        withContext(Dispatchers.Default) {
            retry(animationProgressMs = 5.getSec(), delayBetweenCallsMs = 5.getSec()) { attempt ->
                waitForRequestedConditions()

                // An attempt above zero marks a repeated run, so attempt 2 appends " [retry=2]" to
                // the log line.
                Timber.d("MB :: Permissions and bluetooth properly managed by user${if (attempt > 0) " [retry=$attempt]" else ""}")
                // Bridges the callback-based scan into a suspension that only onComplete ends; the
                // discovery and connect callbacks just log or emit state.
                suspendCancellableCoroutine<Unit> { continuation ->
                    Flic2Manager.getInstance().startScan(object : Flic2ScanCallback {
                        override fun onDiscoveredAlreadyPairedButton(button: Flic2Button) {
                            Timber.i("MB :: SCAN :: Discover already paired button")
                            // Only the state changes here; the continuation stays suspended until
                            // onComplete.
                            magicButtonStateFlow.tryEmit(MagicButtonState.PAIRED)
                        }

                        override fun onDiscovered(bdAddr: String?) {
                            Timber.i("MB :: SCAN :: Discover button :: $bdAddr")
                        }

                        override fun onConnected() {
                            Timber.i("MB :: SCAN :: Connected")
                        }

                        override fun onComplete(result: Int, subCode: Int, button: Flic2Button?) {
                            // 0: scan succeeded
                            if (result == 0 && button != null) {
                                Timber.i("MB :: SCAN :: Completed")
                                // The field is re-read from the manager's paired list, while the
                                // listener is attached to the button passed to the callback.
                                flic2Button = getCurrentFlic2Button()
                                setButtonListener(button)
                                continuation.resume(Unit)
                            } else {
                                // 1: a scan is already running
                                if (result == 1) {
                                    Timber.e("MB :: SCAN :: Error [$result - $subCode] -> ALREADY RUNNING!")
                                    // Cancelling, unlike resuming with an exception, also fires
                                    // the invokeOnCancellation handler below, so stopScan runs.
                                    continuation.cancel(
                                        cause = RuntimeException(
                                            "Magic Button scan ERROR occurred :: $result - $subCode -> ALREADY RUNNING"
                                        )
                                    )
                                } else {
                                    Timber.e("MB :: SCAN :: Error [$result - $subCode]")
                                    flic2Button = getCurrentFlic2Button()
                                    // Publishes the pairing the manager still reports, so a failed
                                    // scan does not leave a stale state on the flow.
                                    magicButtonStateFlow.tryEmit(getPairingState(flic2Button))

                                    // With retry set, the failure is thrown as an exception into
                                    // the retry block; without it, the continuation is cancelled,
                                    // which also triggers stopScan.
                                    if (retry) {
                                        continuation.resumeWithException(
                                            exception = RuntimeException(
                                                "Magic Button scan ERROR occurred :: $result - $subCode"
                                            )
                                        )
                                    } else {
                                        continuation.cancel(
                                            cause = RuntimeException(
                                                "Magic Button scan ERROR occurred :: $result - $subCode"
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    })

                    // Stops the library scan whenever this suspension is cancelled, whether by the
                    // caller's coroutine or by the cancel calls above.
                    continuation.invokeOnCancellation { stopScan() }
                }
            }
        }
    }

    /**
     *  Start the connect process using the flic sdk
     *  * if a magic button has already been paired, a connect request is made
     *  * otherwise if [fallbackScan] parameter is set to true, then it starts a scan process
     *
     *  @throws RuntimeException whenever it reach a issue with connection or no magic button has been retrieved
     */
    suspend fun connect(fallbackScan: Boolean = true) {
        // Example: if the library lists a paired button, reconnectIfPaired assigns it and the
        // check below returns. If it lists none, the field keeps its old value. A null field makes
        // the comparison null == false, which is false, so the code goes on to scan or throw.
        reconnectIfPaired()

        // reconnectIfPaired has assigned flic2Button when a paired button exists, so a null or
        // unpaired one here means none is known.
        if (flic2Button?.isUnpaired == false) return

        if (fallbackScan) {
            startScan()
        } else {
            throw RuntimeException("No Magic Button retrieved to perform connection action!")
        }
    }

    /**
     *  Use the locally stored value to make a connection with it using the flic sdk
     *  * notify the current magic button state (paired, connected...)
     */
    suspend fun reconnectIfPaired(force: Boolean = false) {
        val button = getCurrentFlic2Button() ?: return

        // Without force, a button whose name matches the tracked one is left alone: no state is
        // emitted, no listener is set and no connect is issued.
        if (force || flic2Button?.getName() != button.getName()) {
            flic2Button = button
            Timber.i("MB :: refresh state to ${getPairingState(button)}")
            // A StateFlow keeps only the latest value, and collectors are not notified when the
            // emitted state equals the current one.
            magicButtonStateFlow.emit(getPairingState(button))
            setButtonListener(button)

            // 0: disconnected
            if (button.connectionState == 0) {
                button.connect()
            }
        }
    }

    /**
     *  forget the saved magic button using the flic sdk
     */
    fun forgetButton() {
        // also returns the button itself, so the log after ?: runs only when no button is tracked.
        flic2Button?.also {
            Flic2Manager.getInstance().forgetButton(it)
        } ?: Timber.i("No Magic Button saved, disconnect action not performed")
        flic2Button = null
    }

    /**
     *  Clean magic button instance:
     *   * stop scan process
     *   * remove listener
     *   * disconnect button
     *   * and set instance to null
     */
    fun clean() {
        // The listener is removed before disconnecting, so the disconnect that follows is no
        // longer reported to this handler's listener.
        stopScan()
        flic2Button?.removeListener(flic2ButtonListener)
        flic2Button?.disconnectOrAbortPendingConnection()
        flic2Button = null
    }

    /**
     * Method that wait for all the application requirements ( permissions, bluetooth enabled) to generate the magic button
     */
    private suspend fun waitForRequestedConditions() {
        // Permissions are awaited first; then the Bluetooth-enabled flow goes to conditionalAwait
        // with a condition that passes when the flow holds true.
        permissionHandler.waitUntilPermissionEnabled(MagicButtonFacade.permissionRequiredList)
        val bluetoothEnabledStateFlow = bluetoothStateRepository.isBluetoothEnabledStateFlow()
        conditionalAwait(
            watchedStateFlow = bluetoothEnabledStateFlow,
            condition = { isEnabled -> isEnabled }
        )
    }

    private fun stopScan() {
        // runCatching discards any exception from the library, because cancellation handlers and
        // clean call this even when no scan may be running.
        runCatching {
            Flic2Manager.getInstance().stopScan()
        }
    }

    /**
     * Set the magic button callback to observe its life cycle (connect, click...)
     */
    private fun setButtonListener(button: Flic2Button) {
        // Removing first keeps at most one registration of the shared listener per button, so
        // calls from both the scan and the reconnect paths do not deliver each press twice.
        button.removeListener(flic2ButtonListener)
        button.addListener(flic2ButtonListener)
    }

    private fun createFlic2ButtonListener() = object : Flic2ButtonListener() {
        override fun onReady(button: Flic2Button, timestamp: Long) {
            val time = DateTime.now()
            Timber.i("MB :: BTN LISTENER :: Ready :: ${time.getCurrentTimeLogString()}")
            magicButtonStateFlow.tryEmit(MagicButtonState.CONNECTED)
        }

        override fun onConnect(button: Flic2Button) {
            Timber.i("MB :: BTN LISTENER :: Connect")
            magicButtonStateFlow.tryEmit(MagicButtonState.CONNECTED)
        }

        override fun onDisconnect(button: Flic2Button) {
            Timber.i("MB :: BTN LISTENER :: Disconnect")
            // A disconnected button can still be paired, so the state is recomputed from the
            // button instead of being set to UNPAIRED.
            magicButtonStateFlow.tryEmit(getPairingState(button))
            magicButtonBatteryLowStateFlow.tryEmit(false)
        }

        override fun onUnpaired(button: Flic2Button) {
            Timber.i("MB :: BTN LISTENER :: Unpaired")
            magicButtonStateFlow.tryEmit(MagicButtonState.UNPAIRED)
            magicButtonBatteryLowStateFlow.tryEmit(false)
        }

        override fun onButtonSingleOrDoubleClickOrHold(
            button: Flic2Button,
            wasQueued: Boolean,
            lastQueued: Boolean,
            timestamp: Long,
            isSingleClick: Boolean,
            isDoubleClick: Boolean,
            isHold: Boolean
        ) {
            Timber.i("MB :: BTN LISTENER :: timestamp:: $timestamp - isSingleClick :: $isSingleClick - isDoubleClick :: $isDoubleClick - isHold :: $isHold")
            // Queued events are ignored
            if (!wasQueued) {
                // The flags are checked in this order, so if more than one is set, a single click
                // wins over a double click and a hold.
                val action = when {
                    isSingleClick -> MagicButtonAction.CLICK.also { Timber.i("MB :: BTN LISTENER :: >>${it.name}<<") }
                    isDoubleClick -> MagicButtonAction.DOUBLE_CLICK.also { Timber.i("MB :: BTN LISTENER :: >>${it.name}<<") }
                    isHold -> MagicButtonAction.HOLD.also { Timber.i("MB :: BTN LISTENER :: >>${it.name}<<") }
                    else -> null
                }

                // also passes a found action through unchanged, so the chain is null only when no
                // flag was set, which is the case ifNull logs.
                action?.also { magicButtonActionFlow.tryEmit(it) }.ifNull {
                    Timber.e("MB :: BTN LISTENER :: Error [no user action identified]")
                }
            }
        }

        /**
         * Called when battery level changes.
         */
        override fun onBatteryLevelUpdated(button: Flic2Button, level: BatteryLevel) {
            super.onBatteryLevelUpdated(button, level)
            val isLowLevel = isBatteryLow(level)

            // Once a reading is no longer low, a seen tutorial flag is reset, so the next low
            // reading finds it unseen.
            if (magicButtonPreferences.isHomeBatteryLowTutorialSeen() && !isLowLevel) {
                magicButtonPreferences.setHomeBatteryLowTutorialSeen(false)
            }

            // Emitted on every battery update, whether or not the value changed.
            magicButtonBatteryLowStateFlow.tryEmit(isLowLevel)
        }
    }

    /**
     * Use the flic sdk to retrieve the first paired button
     */
    private fun getCurrentFlic2Button(): Flic2Button? = Flic2Manager.getInstance().buttons.firstOrNull { !it.isUnpaired }
        .also { Timber.i("MB :: Current retrieved button :: $it") }

    /**
     * Give the current pairing state using the magic button
     */
    private fun getPairingState(button: Flic2Button?) = when {
        // Unpaired is checked first, so a paired button counts as CONNECTED only in connection
        // state 3 and as PAIRED in every other state.
        button?.isUnpaired.safe(true) -> MagicButtonState.UNPAIRED
        // 3: connected and ready
        button != null && button.connectionState == 3 -> MagicButtonState.CONNECTED
        else -> MagicButtonState.PAIRED
    }

    /**
     * A missing level counts as Float.MAX_VALUE and so is never low. The comparison is strict, so
     * a voltage of 2.6 is low and 2.65 is not.
     */
    private fun isBatteryLow(level: BatteryLevel?) = (level?.voltage ?: Float.MAX_VALUE) < 2.65f


    /**
     * Ordered from least to most established; isPaired and isConnected let callers test a level
     * without listing cases.
     */
    internal enum class MagicButtonState {
        UNPAIRED, PAIRED, CONNECTED;

        /** Known to the phone: a connected button is paired too. */
        val isPaired: Boolean get() = this != UNPAIRED

        val isConnected: Boolean get() = this == CONNECTED
    }

    /**
     * One of these is emitted on the action flow for each press that was not queued, chosen from
     * the library's single-click, double-click and hold flags.
     */
    enum class MagicButtonAction {
        CLICK, HOLD, DOUBLE_CLICK;
    }
}
