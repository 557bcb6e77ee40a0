/*
 * Scans for Bluetooth LE advertisements from one device name, parses each payload into JSON, and
 * passes it to the BleFacadeLayerCallback tagged as periodic or event. Results arrive by two
 * routes, the onLeScan override and the ScanCallback built by init_mlescancallback, and both use
 * the same TotalOdometer rule. scanJobbis sets the target and rebuilds the callback, then after
 * 800 ms starts scanRegularInterval, which rescans every 100 s on the main looper until stopscan
 * sets stopListen. devicetoscan must be set through scanJobbis before the callback is built or any
 * scan runs.
 */
package com.Tordafen.TordafenKit

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.util.Log

import java.util.Arrays

import com.Tordafen.TordafenKit.BleFacadeLayerCallback.PacketType

import org.json.JSONObject

class BluetoothScanner(bleLayerCallback: BleFacadeLayerCallback, bluetoothAdapter: BluetoothAdapter) :
    BluetoothAdapter.LeScanCallback {

    private var bleLayerCallback: BleFacadeLayerCallback

    /**
     * Lateinit and assigned only in scanJobbis, so onLeScan, init_mlescancallback and
     * scanRegularInterval throw UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var devicetoscan: String

    private var mLeScanCallback: ScanCallback? = null

    var result = "NULL"

    private var entre = false

    private var bta: BluetoothAdapter

    var jsontosend: JSONObject? = null

    private lateinit var packetType: PacketType

    /**
     * Gates rescheduling in scanRegularInterval: stopscan sets it, while scanJobbis and scan clear
     * it.
     */
    private var stopListen = false


    init {
        this.bleLayerCallback = bleLayerCallback
        bta = bluetoothAdapter

    }


    protected var isStopped = true
    /**
     * Set by onLeScan and cleared by startedinit, so a caller can reset it and then poll
     * startedstate to learn whether a legacy callback arrived since.
     */
    private var started = false

    fun startedinit(){
        started = false
    }

    fun startedstate():Boolean{
        return started
    }

    private var handlerScan = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null

    /**
     * Forwards only when the advertised name equals devicetoscan exactly and the adapter is on.
     * JSON with a non-null TotalOdometer, such as {"TotalOdometer":1234}, is sent as periodic; a
     * missing key or JSON null gives event.
     */
    override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
        started = true
        if (device != null) {
            if (device.name != null) {
                if (device.name == devicetoscan) {
                    if (bta.state == BluetoothAdapter.STATE_ON) {
                        // Keeps the raw record as text, for example bytes 2, 1, 6 become "[2, 1,
                        // 6]".
                        result = Arrays.toString(scanRecord!!)

                        jsontosend = Utils.parseAdvertisementPack(scanRecord)
                        if (jsontosend != null) {
                            if (!jsontosend!!.isNull("TotalOdometer")) {
                                packetType = PacketType.periodic
                                Log.i("packet type", packetType.name)
                            } else {
                                packetType = PacketType.event
                                Log.i("packet type", packetType.name)

                            }
                            bleLayerCallback.didReceive(packetType, jsontosend)
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns result just after resetting it to "NULL", before the delayed scan has started.
     */
    fun scanJobbis(devicename: String): String {

        this.devicetoscan = devicename
        result = "NULL"
        isStopped = false
        stopListen = false

        // Stops the scan on the old callback before it is replaced, so that registration does not
        // stay active.
        if (mLeScanCallback != null && bta != null) {
            val scanner = bta.bluetoothLeScanner
            if (scanner != null) {
                scanner.stopScan(mLeScanCallback)
            }
        }
        mLeScanCallback = init_mlescancallback()
        // Handler() with no looper binds to the calling thread's looper, so the 800 ms start runs
        // on that thread.
        val handler = Handler()
        // Cancels any pending rescan so the delayed call below is the only thing that starts the
        // next loop.
        handlerScan.removeCallbacks(runnable)
        handlerScan = Handler(Looper.getMainLooper())
        runnable = null

        handler.postDelayed({ scanRegularInterval() }, 800)

        return result

    }


    /**
     * Restarts the loop with the current target and callback, without rebuilding either.
     */
    private val scan: () -> Unit = {
        isStopped = false
        stopListen = false
        scanRegularInterval()
    }

    val scanJob = { scan() }

    /**
     * The pending rescan is removed first, then the scan stops and both flags are set, so a pass
     * already running will not post another one.
     */
    fun stopscan() {
        handlerScan.removeCallbacks(runnable)

        if (mLeScanCallback != null && bta != null) {
            val scanner = bta.bluetoothLeScanner
            if (scanner != null) {
                bta.bluetoothLeScanner.stopScan(mLeScanCallback)
            }
        }
        stopListen = true
        isStopped = true
        bta.cancelDiscovery()
    }

    fun init_mlescancallback(): ScanCallback {
        val filters: MutableList<ScanFilter> = ArrayList()
        val filter = ScanFilter.Builder().setDeviceName(devicetoscan).build()
        Log.d("scan step", "1")

        filters.add(filter)


        // No name check here, because scanRegularInterval passes a ScanFilter on devicetoscan;
        // entre records that at least one result arrived.
        mLeScanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                entre = true
                super.onScanResult(callbackType, result)
                Log.d("enter in callback", "= $callbackType")

                if (bta.state == BluetoothAdapter.STATE_ON) {
                    if (result != null) {
                        jsontosend = Utils.parseAdvertisementPack(result.scanRecord!!.bytes)
                        if (jsontosend != null) {

                            if (!jsontosend!!.isNull("TotalOdometer")) {
                                packetType = PacketType.periodic
                                Log.i("packet type", packetType.name)
                            } else {
                                packetType = PacketType.event
                                Log.i("packet type", packetType.name)

                            }
                            bleLayerCallback.didReceive(packetType, jsontosend)
                        }
                    }

                }


            }


            // Failure is only logged; the 100 s reschedule in scanRegularInterval still runs.
            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                Log.e("from scan", "error")

            }
        }




        Log.d("====FIN===", mLeScanCallback.toString())
        return mLeScanCallback as ScanCallback
    }


     /**
      * Each pass calls startScan again with the same callback; a report delay of 0 delivers each
      * result at once instead of in batches.
      */
     internal fun scanRegularInterval() {

        //here you can issue your BLE scanning command and requests

        val filters: MutableList<ScanFilter> = ArrayList()
        val filter = ScanFilter.Builder().setDeviceName(devicetoscan).build()
        filters.add(filter)
        val settings: ScanSettings =
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0).build()

        if(stopListen==false){

            isStopped = false
            if (mLeScanCallback != null && bta != null) {
                val scanner = bta.bluetoothLeScanner
                if (scanner != null) {
                    scanner.startScan(filters, settings, mLeScanCallback)
                }
            }

            // Runs the scan again after the interval below
            runnable = Runnable { scanRegularInterval() }
            Log.d("Handler 100000", "=========================")
            // 100000 ms, so a new pass every 100 s, until stopscan removes this runnable.
            handlerScan.postDelayed(runnable, 100000)
        }


    }

}
