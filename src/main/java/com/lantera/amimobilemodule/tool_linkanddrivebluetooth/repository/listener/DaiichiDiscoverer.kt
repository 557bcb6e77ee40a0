/*
 * Finds Bluetooth audio devices that are already connected and reports them to the SDK's
 * discovery. startDiscovering requests the A2DP profile proxy. When the proxy connects and every
 * permission the module requires is granted, each connected device whose name passes
 * SmartAudioUtils.checkBTDeviceName is reported to the listener, and the proxy is then closed.
 * Only devices connected at that moment are found.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.listener

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context

import com.dralelix.sdk.core.BluetoothClassicIdentifier
import com.dralelix.sdk.core.DQConnectivityType
import com.dralelix.sdk.core.Discoverer
import com.dralelix.sdk.core.DiscovererListener
import com.dralelix.sdk.utils.DQLog
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.SmartAudioModuleFacade
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.SmartAudioUtils
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler

import org.koin.java.KoinJavaComponent.inject

class DaiichiDiscoverer(listener: DiscovererListener) : Discoverer(listener) {
    companion object {
        private const val TAG = "DaiichiDiscoverer"
    }

    private val context: Context by inject(Context::class.java)
    private val permissionHandler: PermissionHandler by inject(PermissionHandler::class.java)
    private val bluetoothManager: BluetoothManager by inject(BluetoothManager::class.java)
    /**
     * Reading the adapter here resolves the injected BluetoothManager during construction; if the
     * adapter is null, startDiscovering does nothing and no device is reported.
     */
    private val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter

    init {
        DQLog.d(TAG, "DaiichiDiscoverer with device name: Uconnect_")
    }

    override fun getIdentifier(): Int {
        return 100
    }

    override fun getDQConnectivityType(): DQConnectivityType {
        return DQConnectivityType.Bluetooth_2_1
    }

    override fun startDiscovering() {
        DQLog.i(TAG, "startDiscovering")

        // The proxy is delivered asynchronously to this listener, so any discovery result arrives
        // after startDiscovering has returned.
        bluetoothAdapter?.getProfileProxy(context, object : BluetoothProfile.ServiceListener {
            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                if (profile == BluetoothProfile.A2DP) {
                    // All permissions in the required list must be granted; if any one is missing,
                    // no device is reported, but the proxy below is still closed.
                    if (SmartAudioModuleFacade.permissionRequiredList.map { permissionHandler.isGranted(it) }.all { it }) {
                        DQLog.i(TAG, "onServiceConnected: $profile     proxy  ${proxy.connectedDevices}")
                        val a2Dp: BluetoothA2dp = proxy as BluetoothA2dp
                        val devices = a2Dp.connectedDevices
                        DQLog.i(TAG, "onServiceConnected devices : ${devices.size}")

                        if (devices.size != 0) {
                            for (device in devices) {
                                DQLog.i(TAG, "onServiceConnected: device Name ${device.name}")
                                if (SmartAudioUtils.checkBTDeviceName(device.name)) {
                                    // Every matching device is reported with the same unit id
                                    // string, so only its BluetoothClassicIdentifier tells two
                                    // devices apart.
                                    listener.onDQUnitDiscovered(
                                        "0100000000000006",
                                        BluetoothClassicIdentifier(device)
                                    )
                                }
                            }
                        }
                    }
                    // Closed once the devices are read, or at once when a permission is missing, so
                    // the A2DP profile connection is not kept open.
                    bluetoothAdapter?.closeProfileProxy(BluetoothProfile.A2DP, proxy)
                }
            }

            override fun onServiceDisconnected(profile: Int) {
                DQLog.i(TAG, "onServiceDisconnected -> profile :: $profile")
            }

        }, BluetoothProfile.A2DP)

    }

    /**
     * Discovery is a single query in startDiscovering, so there is no running scan to stop.
     */
    override fun stopDiscovering() {
        // Nothing to do
    }
}
