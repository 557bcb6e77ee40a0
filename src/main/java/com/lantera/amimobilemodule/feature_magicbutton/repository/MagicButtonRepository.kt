/*
 * Exposes the magic button's paired, connected and low-battery states as boolean flows, and
 * connects or reconnects to it only after the required permissions are in place. The paired and
 * connected flows are built with combineConditionsFlow from the Bluetooth-enabled flow and the
 * handler's button-state flow. The battery flow is built on top of the connected flow. Creating
 * the repository launches a reconnect in the background, which waits for the same permissions as a
 * manual connect.
 */
package com.lantera.amimobilemodule.feature_magicbutton.repository

import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.combineConditionsFlow
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.conditionalAwait
import com.lantera.amimobilemodule.feature_magicbutton.MagicButtonFacade
import com.lantera.amimobilemodule.feature_magicbutton.repository.handler.MagicButtonHandler
import com.lantera.amimobilemodule.feature_magicbutton.repository.handler.interfaces.IMagicButtonEventHandler
import com.lantera.amimobilemodule.tool_bluetoothmanager.repository.BluetoothStateRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler.RoutineServicePermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class MagicButtonRepository {

    private val permissionHandler by KoinJavaComponent.inject<PermissionHandler>(PermissionHandler::class.java)
    private val routineServicePermissionHandler by KoinJavaComponent.inject<RoutineServicePermissionHandler>(
        RoutineServicePermissionHandler::class.java
    )
    private val bluetoothStateRepository by KoinJavaComponent.inject<BluetoothStateRepository>(
        BluetoothStateRepository::class.java
    )
    private val magicButtonHandler by KoinJavaComponent.inject<MagicButtonHandler>(MagicButtonHandler::class.java)

    /**
     * Gives module code the injected MagicButtonHandler through its event-handler interface; the
     * paired and connected flows read button state through this same handler.
     */
    internal val handler: IMagicButtonEventHandler
        get() = magicButtonHandler
    var hasUserSkippedMagicButtonOnboarding: Boolean = false

    /**
     * Each read of this property builds a new flow, so every collector gets its own combination
     * rather than a shared stream.
     */
    val isMagicButtonPairedFlow: Flow<Boolean>
        get() = combineConditionsFlow(
            bluetoothStateRepository.isBluetoothEnabledStateFlow(),
            handler.getMagicButtonStateFlow().map { state -> state.isPaired },
        )

    val isMagicButtonConnectedFlow: Flow<Boolean>
        get() = combineConditionsFlow(
            bluetoothStateRepository.isBluetoothEnabledStateFlow(),
            handler.getMagicButtonStateFlow().map { state -> state.isConnected }
        )

    init {
        // Restore the connection to an already paired button as soon as the repository exists
        InternalCoroutine.SCOPE_VOLATILE.launch {
            reconnectToMagicButton()
        }
    }

    /**
     * The two permission waits run in this order before the handler is called, so connect(true)
     * starts only after both have returned.
     */
    suspend fun connectToMagicButton() {
        permissionHandler.waitUntilPermissionEnabled(MagicButtonFacade.permissionRequiredList)
        routineServicePermissionHandler.isRedirectionPermissionGrantedFlow().conditionalAwait { isGranted ->
            isGranted
        }
        magicButtonHandler.connect(true)
    }

    /**
     * Uses the same permission gating as connectToMagicButton, but the handler is asked to
     * reconnect only if a button is already paired.
     */
    suspend fun reconnectToMagicButton() {
        permissionHandler.waitUntilPermissionEnabled(MagicButtonFacade.permissionRequiredList)
        routineServicePermissionHandler.isRedirectionPermissionGrantedFlow().conditionalAwait { isGranted ->
            isGranted
        }
        magicButtonHandler.reconnectIfPaired(true)
    }

    fun forgetButton() {
        magicButtonHandler.forgetButton()
    }

    val magicButtonName: String?
        get() = magicButtonHandler.getMagicButtonName()

    /**
     * Emits true only when the button is connected and the handler reports a low battery; for
     * example, connected=false with low=true gives false. distinctUntilChanged drops repeated
     * values, so a second true while still connected is not emitted again.
     */
    val isMagicButtonBatteryLowFlow: Flow<Boolean>
        get() = combine(
                isMagicButtonConnectedFlow,
                magicButtonHandler.isMagicButtonBatterLowFlow()
        ) { isConnected, isMagicButtonBatterLow -> isConnected && isMagicButtonBatterLow }
                .distinctUntilChanged()
}
