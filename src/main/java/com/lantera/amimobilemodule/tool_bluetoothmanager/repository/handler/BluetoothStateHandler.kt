/*
 * Tracks whether the Bluetooth adapter is enabled and publishes it as a StateFlow. The flow starts
 * from a synchronous adapter read and is then updated by a receiver for ACTION_STATE_CHANGED.
 * startBluetoothRoutine ties that receiver to the activity lifecycle: it registers on the current
 * top activity, re-reads and re-registers on each resume, unregisters on pause, and unregisters
 * from the top activity once the lifecycle flow ends.
 */
package com.lantera.amimobilemodule.tool_bluetoothmanager.repository.handler

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onCompletion
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class BluetoothStateHandler {
    private val appStateHandler by KoinJavaComponent.inject<AppStateHandler>(AppStateHandler::class.java)
    private val bluetoothManager by KoinJavaComponent.inject<BluetoothManager>(BluetoothManager::class.java)
    /**
     * This must stay above the state flow below, because that flow's initial value calls
     * isBluetoothEnabledSync, which reads this adapter, and Kotlin initializes properties in
     * declaration order.
     */
    private var bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter

    private val _isBluetoothEnabledStateFlow = MutableStateFlow(isBluetoothEnabledSync())
    fun isBluetoothEnabledStateFlow(): StateFlow<Boolean> = _isBluetoothEnabledStateFlow

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR
                )
                Timber.i("BLE state retrieved :: $state")
                // Transitional states count as disabled, so STATE_TURNING_ON reports false until
                // STATE_ON arrives. Any other value, including the ERROR default used when the
                // extra is missing, maps to null and emits nothing.
                val isBluetoothEnabled: Boolean? = when (state) {
                    BluetoothAdapter.STATE_ON -> {
                        true
                    }

                    BluetoothAdapter.STATE_OFF -> {
                        false
                    }

                    BluetoothAdapter.STATE_TURNING_ON -> {
                        false
                    }

                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        false
                    }

                    else -> null
                }
                isBluetoothEnabled?.also {
                    _isBluetoothEnabledStateFlow.tryEmit(it)
                }
            }
        }
    }

    /**
     * Suspends for as long as the lifecycle flow is being collected; onCompletion runs on normal
     * completion, failure and cancellation alike.
     */
    suspend fun startBluetoothRoutine() {
        appStateHandler.topActivity?.also { register(it) }
        appStateHandler.activitiesLifecycleFlow
            .onCompletion {
                appStateHandler.topActivity?.also { unregister(it) }
            }
            .collect { activityLifecycleBundle: AppStateHandler.ActivityLifecycleStateBundle ->
                when (activityLifecycleBundle.state) {
                    "activity_state_resumed" -> {
                        // Re-reading on resume picks up any change made while the activity was
                        // paused and no receiver was registered.
                        _isBluetoothEnabledStateFlow.tryEmit(isBluetoothEnabledSync())
                        register(
                            activityLifecycleBundle.activity
                        )
                    }

                    "activity_state_paused" -> {
                        unregister(
                            activityLifecycleBundle.activity
                        )
                    }
                }
            }
    }

    fun register(activity: Activity) {
        // Clearing first keeps a repeated register call for the same activity from adding a second
        // registration.
        unregister(activity)
        activity.registerReceiver(
            bluetoothStateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
    }

    fun unregister(activity: Activity) {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // as happens on the first register call; runCatching discards it.
        runCatching { activity.unregisterReceiver(bluetoothStateReceiver) }
    }

    fun isBluetoothEnabledSync(): Boolean =
        // Check if BluetoothAdapter.isEnabled() returns false or if BluetoothAdapter is null
        bluetoothAdapter?.isEnabled.safe().also {
            Timber.i("BLE state sync update :: $it")
        }
}
