package com.Tordafen.TordafenKit

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

/**
 * Entry point of the dongle layer. [create] binds to the Bluetooth adapter and reports its state
 * changes, until a later manager's [create] takes them over; [Listen] scans for the dongle
 * advertising under the given name and reports each decoded packet; [StopListen] stops scanning.
 * Everything is reported to [callback].
 */
class AdvertisementManager(
    private val context: Context?,
    private val callback: BleFacadeLayerCallback
) {

    private var adapter: BluetoothAdapter? = null

    private var scanner: BluetoothScanner? = null

    private var stateReceiver: BroadcastReceiver? = null

    /**
     * Returns false when the device has no Bluetooth adapter (or no context was given); the
     * manager then does nothing.
     */
    fun create(): Boolean {
        val appContext = context?.applicationContext ?: return false
        val bluetoothAdapter = (appContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
            ?: return false
        adapter = bluetoothAdapter
        scanner = BluetoothScanner(callback, bluetoothAdapter)
        if (stateReceiver == null) {
            stateReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val state = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                        ?: BluetoothAdapter.ERROR
                    callback.OnBtStateChange(state)
                    // Scanning stops with the adapter; it has to be started again by Listen.
                    if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
                        StopListen()
                    }
                }
            }.also {
                // Only the latest manager made hears the state changes; the one before is let go.
                registeredStateReceiver?.let { previous -> appContext.unregisterReceiver(previous) }
                registeredStateReceiver = it
                appContext.registerReceiver(it, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            }
        }
        return true
    }

    /**
     * Scans for the dongle whose advertised name is [deviceName]. Nothing happens while the
     * adapter is off, apart from the state being reported.
     */
    fun Listen(deviceName: String) {
        val bluetoothAdapter = adapter ?: return
        if (bluetoothAdapter.state != BluetoothAdapter.STATE_ON) {
            callback.OnBtStateChange(bluetoothAdapter.state)
            return
        }
        try {
            scanner?.scanJobbis(deviceName)
            callback.OnListiningChange(BleFacadeLayerCallback.Listening.STARTED)
        } catch (e: SecurityException) {
            Log.e("AdvertisementManager", "scan permission missing", e)
            callback.OnListiningChange(BleFacadeLayerCallback.Listening.STOPPED)
        }
    }

    fun StopListen() {
        try {
            scanner?.stopscan()
        } catch (e: SecurityException) {
            Log.e("AdvertisementManager", "scan permission missing", e)
        }
        callback.OnListiningChange(BleFacadeLayerCallback.Listening.STOPPED)
    }

    companion object {
        /** The state receiver registered on the application by the latest [create]. */
        private var registeredStateReceiver: BroadcastReceiver? = null
    }
}
