/*
 * Listens for Bluetooth broadcasts and turns them into a connected or disconnected signal for
 * devices whose name passes SmartAudioUtils.checkBTDeviceName. register() subscribes this receiver
 * to ACL, UUID, bond, A2DP and adapter actions. onReceive() filters each intent by device name and
 * bond state and pushes true or false into a private shared flow. isSmartAudioConnectedFlow()
 * exposes that flow only while the module's permissions are reported as granted.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.service.receivers

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.lantera.amimobilemodule.basics_common.commons.common.MutableStateNoDefaultFlow
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.SmartAudioModuleFacade
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.SmartAudioUtils
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class SmartAudioBluetoothStateReceiver : BroadcastReceiver() {
    private val permissionHandler: PermissionHandler by inject(PermissionHandler::class.java)
    private val bluetoothManager: BluetoothManager by inject(BluetoothManager::class.java)
    /**
     * Creation time in milliseconds, used in this class's log lines to tell receiver instances
     * apart.
     */
    val name: String = System.currentTimeMillis().toString()
    /**
     * Written by onReceive() and checkBluetoothConnection(); the Boolean returned by tryEmit is
     * never checked.
     */
    private val isSmartAudioConnectedFlow: MutableSharedFlow<Boolean> = MutableStateNoDefaultFlow()

    fun register(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        intentFilter.addAction(BluetoothDevice.ACTION_UUID)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(this, intentFilter)
    }

    /**
     * Android throws IllegalArgumentException if this receiver was not registered on the given
     * context.
     */
    fun unregister(context: Context) = context.unregisterReceiver(this)

    /**
     * flatMapLatest switches on every permission update: while it reports true, collectors follow
     * the receiver's flow, and when it reports false, that subscription is dropped and a single
     * false is emitted.
     */
    fun isSmartAudioConnectedFlow() : Flow<Boolean>
            = permissionHandler.isPermissionEnabledFlow(SmartAudioModuleFacade.permissionRequiredList).flatMapLatest { isPermissionEnabled ->
                if (isPermissionEnabled) isSmartAudioConnectedFlow else flowOf(false)
            }

    @Deprecated(message = "Not used")
    fun checkBluetoothConnection(): Boolean {
        // Looks through paired devices for a matching name and sends the result into the same flow
        // that onReceive() feeds.
        val isBluetoothActive = bluetoothManager
            .adapter
            ?.bondedDevices
            ?.any {
                SmartAudioUtils.checkBTDeviceName(it.name)
            }.safe()
        isSmartAudioConnectedFlow.tryEmit(isBluetoothActive)
        return isBluetoothActive
    }

    override fun onReceive(context: Context?, intent: Intent) {
        Timber.d("SmartAudioBluetoothStateReceiver $name onReceive")
        var deviceName: String? = "NA"
        // A missing EXTRA_STATE reads as 0, which is STATE_DISCONNECTED, so ACL and bond intents
        // without it reach the connect branch only through their action checks.
        val connectionState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0)
        printBluetoothState(connectionState)
        val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        // Intents that carry no device, or whose device has no name, stop here after logging the
        // state, so they never change the flow.
        if (device?.name != null) deviceName = device.name else return
        if (BluetoothDevice.ACTION_ACL_CONNECTED == intent.action) {
            val deviceAdress = device!!.address
            Timber.d("SmartAudioBluetoothStateReceiver Device Connected: $deviceName - $deviceAdress")
        }
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == intent.action) {
            var state = "NA"
            when (device!!.bondState) {
                BluetoothDevice.BOND_BONDED -> state = "bonded"
                BluetoothDevice.BOND_NONE -> state = "not bonded"
                BluetoothDevice.BOND_BONDING -> state = "bonding"
            }
            Timber.d("SmartAudioBluetoothStateReceiver Device Bond state changed:$deviceName - $state")
        }

        // A connected profile state, a bond change or an ACL connect each emit true, but only for
        // a matching name that is BONDED right now; a bond change to NONE emits nothing.
        if ((connectionState == BluetoothAdapter.STATE_CONNECTED) || (BluetoothDevice.ACTION_BOND_STATE_CHANGED == intent.action) || (BluetoothDevice.ACTION_ACL_CONNECTED == intent.action)) {
            val actualBondState = device?.bondState
            Timber.d("SmartAudioBluetoothStateReceiver BLUETOOTH ACTION: ${intent.action} - $actualBondState - $deviceName")
            if (SmartAudioUtils.checkBTDeviceName(deviceName) && actualBondState == BluetoothDevice.BOND_BONDED) {
                Timber.d("SmartAudioBluetoothStateReceiver START CONNECTION FROM BT")
                isSmartAudioConnectedFlow.tryEmit(true)
            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED == intent.action) {
            Timber.d("SmartAudioBluetoothStateReceiver ACTION_ACL_DISCONNECTED")
            if (SmartAudioUtils.checkBTDeviceName(deviceName)) {
                Timber.d("SmartAudioBluetoothStateReceiver deviceName: $deviceName -> ACTION_ACL_DISCONNECTED")
                isSmartAudioConnectedFlow.tryEmit(false)
            }
        }
    }

    /**
     * Logging only; values outside the four known states are logged as NA.
     */
    private fun printBluetoothState(connectionState: Int) {
        var btState = "NA"
        when (connectionState) {
            BluetoothAdapter.STATE_CONNECTED -> btState = "STATE_CONNECTED" //2
            BluetoothAdapter.STATE_CONNECTING -> btState = "STATE_CONNECTING" //1
            BluetoothAdapter.STATE_DISCONNECTED -> btState = "STATE_DISCONNECTED" //0
            BluetoothAdapter.STATE_DISCONNECTING -> btState = "STATE_DISCONNECTING" //3
        }

        Timber.d("SmartAudioBluetoothStateReceiver BT state received: $btState")
    }
}
