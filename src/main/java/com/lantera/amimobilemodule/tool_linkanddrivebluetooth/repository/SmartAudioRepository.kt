/*
 * Connects the app's audio controls to a DraleLix link. Each suspend command switches to
 * defaultDispatcher, writes a named signal with a DQData payload through draleLixHandler and
 * returns the handler's Boolean result. Each getter flow subscribes to a named signal and decodes
 * the first byte of its raw value. startRoutines must be called with a live scope so that its two
 * collectors can trigger connect() whenever their conditions hold.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.dralelix.sdk.core.DQData
import com.lantera.amimobilemodule.tool_bluetoothmanager.repository.BluetoothStateRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.SmartAudioModuleFacade
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler.DraleLixHandler
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SpeedVolumeAdjustment
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.service.receivers.SmartAudioBluetoothStateReceiver
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.ByteUtils
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent

/**
 * Every suspend method runs its handler call on defaultDispatcher, so passing another dispatcher
 * moves all DraleLix writes and connects to it.
 */
class SmartAudioRepository(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    // region Dependencies

    internal val draleLixHandler: DraleLixHandler by KoinJavaComponent.inject(DraleLixHandler::class.java)
    /**
     * Koin's inject is lazy, so these are resolved on first access, which happens inside
     * startRoutines or a command, not at construction.
     */
    private val permissionHandler: PermissionHandler by KoinJavaComponent.inject(PermissionHandler::class.java)
    private val bluetoothStateRepository: BluetoothStateRepository by KoinJavaComponent.inject(BluetoothStateRepository::class.java)
    private val smartAudioBluetoothStateReceiver: SmartAudioBluetoothStateReceiver by KoinJavaComponent.inject(
        SmartAudioBluetoothStateReceiver::class.java
    )

    // endregion Dependencies

    fun startRoutines(coroutineScope: CoroutineScope) {
        // combine re-evaluates whenever any of the three inputs emits. flatMapLatest always
        // returns emptyFlow, so collect() only drives the side effect. Inside the lambda, launch
        // resolves to the outer coroutine's scope, so connect runs as its child and does not hold
        // up later emissions.
        coroutineScope.launch {
            combine(
                permissionHandler.isPermissionEnabledFlow(SmartAudioModuleFacade.permissionRequiredList),
                bluetoothStateRepository.isBluetoothEnabledStateFlow(),
                isConnectedFlow(),
                ::Triple
            ).flatMapLatest { (hasPermission, isBluetoothEnabled, isConnected) ->
                // Connect only when permissions and bluetooth are available and no link is active
                if (hasPermission && isBluetoothEnabled && !isConnected) {
                    launch { connect() }
                }
                emptyFlow<Unit>()
            }.collect()
        }

        // This routine reconnects DraleLix whenever the Smart Audio Bluetooth link is up but the
        // DraleLix link is down.
        coroutineScope.launch {
            // Here connect() is called directly inside the combine transform, so newer state
            // changes wait until that connect returns.
            smartAudioBluetoothStateReceiver.isSmartAudioConnectedFlow().combine(
                draleLixHandler.isConnectedFlow,
            ) { isSmartAudioConnected, isDraleLixConnected ->
                if (isSmartAudioConnected && !isDraleLixConnected) {
                    connect()
                }
            }.collect()
        }
    }

    // region Connections

    suspend fun connect() = withContext(defaultDispatcher) {
        // A trigger that arrives after the link is already up skips the handler call.
        if (draleLixHandler.isConnected.not()) {
            draleLixHandler.connect()
        }
    }

    /**
     * This is the third input of the first routine in startRoutines.
     */
    fun isConnectedFlow(): Flow<Boolean> {
        return draleLixHandler.isConnectedFlow
    }

    // endregion Connections

    // region Audio

    suspend fun volumeUp(): Boolean = withContext(defaultDispatcher) {
        // Step commands carry only DQData(true) and name the action in the command string.
        draleLixHandler.write(command = "audioVolumeUp", value = DQData(true))
    }

    suspend fun volumeDown(): Boolean = withContext(defaultDispatcher) {
        draleLixHandler.write(command = "audioVolumeDown", value = DQData(true))
    }

    /**
     * toByte keeps only the low 8 bits, for example 300 becomes 44 and -1 becomes the byte 0xFF.
     */
    suspend fun setVolume(volume: Int): Boolean = withContext(defaultDispatcher) {
        draleLixHandler.write(
            command = "audioVolumeSet",
            value = DQData(byteArrayOf(volume.toByte()))
        )
    }

    fun getVolumeFlow(): Flow<Int> {
        // Byte.toInt sign-extends, so a raw 0xFF reads as -1. distinctUntilChanged passes a value
        // on only when it differs from the previous one.
        return draleLixHandler.subscribe("audioVolume").map { data -> data.rawValue[0].toInt() }.distinctUntilChanged()
    }

    suspend fun setSpeedVolumeAdjustment(speedVolumeAdjustment: SpeedVolumeAdjustment): Boolean =
        withContext(defaultDispatcher) {
            // The enum's int value is converted with ByteUtils.intToByte, unlike setVolume, which
            // uses toByte.
            draleLixHandler.write(
                command = "audioSetSpeedVolume",
                value = DQData(byteArrayOf(ByteUtils.intToByte(speedVolumeAdjustment.value)))
            )
        }

    fun getSpeedVolumeAdjustment(): Flow<SpeedVolumeAdjustment> {
        // first throws NoSuchElementException when no SpeedVolumeAdjustment value equals the
        // decoded byte, and that ends the flow with the exception.
        return draleLixHandler.subscribe("audioSpeedVolume").map { data ->
            SpeedVolumeAdjustment.values().first { it.value == data.rawValue[0].toInt() }
        }
    }

    // endregion Audio

    // region Equalizer

    suspend fun equalizerBassUp(): Boolean = withContext(defaultDispatcher) {
        draleLixHandler.write(command = "audioBassUp", value = DQData(true))
    }

    suspend fun equalizerBassDown(): Boolean = withContext(defaultDispatcher) {
        draleLixHandler.write(command = "audioBassDown", value = DQData(true))
    }

    fun getEqualizerBassFlow(): Flow<Int> {
        // There is no distinctUntilChanged here, so collectors receive repeated equal values. This
        // holds for all three equalizer flows.
        return draleLixHandler.subscribe("audioBass").map { data -> data.rawValue[0].toInt() }
    }

    suspend fun equalizerMiddleUp(): Boolean = withContext(defaultDispatcher) {
        draleLixHandler.write(command = "audioMiddleUp", value = DQData(true))
    }

    suspend fun equalizerMiddleDown(): Boolean = withContext(defaultDispatcher) {
        draleLixHandler.write(command = "audioMiddleDown", value = DQData(true))
    }

    fun getEqualizerMiddleFlow(): Flow<Int> {
        return draleLixHandler.subscribe("audioMiddle").map { data -> data.rawValue[0].toInt() }
    }

    suspend fun equalizerTrebleUp(): Boolean = withContext(defaultDispatcher) {
        draleLixHandler.write(command = "audioTrebleUp", value = DQData(true))
    }

    suspend fun equalizerTrebleDown(): Boolean = withContext(defaultDispatcher) {
        draleLixHandler.write(command = "audioTrebleDown", value = DQData(true))
    }

    fun getEqualizerTrebleFlow(): Flow<Int> {
        return draleLixHandler.subscribe("audioTreble").map { data -> data.rawValue[0].toInt() }
    }

    // endregion Equalizer

    // region Balance

    suspend fun setAudioBalance(balance: Int): Boolean = withContext(defaultDispatcher) {
        // An absolute balance uses ByteUtils.intToByte, while the Up and Down variants below send
        // DQData(true).
        draleLixHandler.write(
            command = "audioBalanceSet",
            value = DQData(byteArrayOf(ByteUtils.intToByte(balance)))
        )
    }

    suspend fun audioBalanceUp(): Boolean = withContext(defaultDispatcher) {
        draleLixHandler.write(command = "audioBalanceUp", value = DQData(true))
    }

    suspend fun audioBalanceDown(): Boolean = withContext(defaultDispatcher) {
        draleLixHandler.write(command = "audioBalanceDown", value = DQData(true))
    }

    fun getAudioBalanceFlow(): Flow<Int> {
        // The first byte is read as signed, so a raw 0xFE reaches collectors as -2.
        return draleLixHandler.subscribe("audioBalance").map { data -> data.rawValue[0].toInt() }
    }

    // endregion Balance

    // region List View

    suspend fun useListViewItem(itemId: String): Boolean =
        withContext(defaultDispatcher) {
            // itemId is used unchanged as the DraleLix signal id.
            draleLixHandler.write(command = itemId, value = DQData(true))
        }


    // endregion List View

    var hasUserSkippedSmartAudioOnboarding: Boolean = false
}
