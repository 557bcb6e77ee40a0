/*
 * Reacts to Bluetooth ACL connect and disconnect broadcasts from devices that pass isPSADevice,
 * starting vehicle data access when such a device connects and stopping it when it disconnects. On
 * Android S and later the access runs as a unique WorkManager job whose id is kept in the
 * companion idWorker, so a later broadcast can query that job's state; on older versions it runs
 * as the foreground VehicleDataAccessService, whose running state is checked instead. onReceive
 * settles the connection state, reads the work or service state, then calls startService or
 * stopService, which are the only writers of idWorker.
 */
package com.peldeto.mym.receiver

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.base.domain.usecases.VehicleDataAccessUseCase
import com.base.framework.datasources.impl.VehicleDataAccessWorker
import com.base.service.VehicleDataAccessService
import com.base.utils.UIUtils
import com.base.utils.isServiceRunning
import com.peldeto.logger.MyMLogger

import java.lang.reflect.Method
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BluetoothDeviceReceiver : BroadcastReceiver(), KoinComponent {
    private val uiUtils: UIUtils by inject()
    private val vehicleDataAccessUseCase: VehicleDataAccessUseCase by inject()

    @SuppressLint("WrongThread")
    override fun onReceive(context: Context, intent: Intent) {
        // Serialises broadcasts on this instance; the WorkManager query below blocks the calling
        // thread for up to 3000 ms while holding this lock.
        synchronized(this) {
            val bluetoothDevice =
                intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            MyMLogger.i("action: ${intent.action} on device: ${bluetoothDevice?.name ?: "null"}")
            when (intent.action) {
                BluetoothDevice.ACTION_ACL_CONNECTED, BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    // true if the device reports itself as connected
                    var mIsConnected = false

                    if(bluetoothDevice != null){
                        try {
                            // isConnected is not public BluetoothDevice API, so it is looked up by
                            // reflection; any failure falls to the catch, which derives the state
                            // from the action, e.g. ACTION_ACL_CONNECTED gives true.
                            val method: Method = bluetoothDevice.javaClass.getMethod("isConnected");
                            mIsConnected = method.invoke(bluetoothDevice) as Boolean
                            MyMLogger.i("device isConnected : $mIsConnected")
                        }
                        catch (e: Exception){
                            mIsConnected = when (intent.action) {
                                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                                    false
                                }

                                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                                    true
                                }

                                else -> return
                            }

                            MyMLogger.i("device isConnected (fallback) : $mIsConnected")
                        }
                    }

                    // A null device maps to an empty name, which contains none of the non-blank
                    // filters, so it returns here and mIsConnected is never used.
                    if (!bluetoothDevice.isPSADevice()) {
                        MyMLogger.i("device checked : is not PSA Device")
                        return
                    } else {
                        MyMLogger.i("device checked : is PSA Device")

                        var isWorkSuccess = false
                        var isServiceRunning = false

                        // Only one check runs per SDK level, so on S and later isServiceRunning
                        // stays false and before S isWorkSuccess stays false.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            try {
                                val workInfo =
                                    if (idWorker != null) {
                                        WorkManager.getInstance(context)
                                            .getWorkInfoById(idWorker!!)
                                            .get(3000L, TimeUnit.MILLISECONDS)
                                    } else {
                                        null
                                    }

                                MyMLogger.i("Worker STATE : $workInfo")

                                // Only SUCCEEDED counts, so a job that is ENQUEUED or RUNNING
                                // gives false, and a repeated connect broadcast then reaches
                                // startService, where REPLACE swaps in a new request.
                                isWorkSuccess = workInfo?.state == WorkInfo.State.SUCCEEDED
                            } catch (e: Exception) {
                                MyMLogger.i("Unable to retrieve worker status, considered as not running. Cause : ${e.cause} ")
                            }
                        } else {
                            isServiceRunning =
                                context.isServiceRunning(VehicleDataAccessService::class.java)
                        }


                        MyMLogger.i("Worker is success or service is running : ${isWorkSuccess || isServiceRunning}")

                        // Connected with nothing active starts access; connected with something
                        // active does nothing; disconnected with something active stops it;
                        // disconnected with nothing active only logs.
                        if (mIsConnected) {
                            uiUtils.showToast("BluetoothDeviceReceiver onReceive PSA vehicle connected", Toast.LENGTH_LONG)
                            if (!isWorkSuccess && !isServiceRunning) {
                                MyMLogger.i("Start Service")
                                uiUtils.showToast("BluetoothDeviceReceiver onReceive start service", Toast.LENGTH_LONG)

                                // Call owner foreground service
                                startService(context)
                            } else {
                                MyMLogger.i("Service already started")
                            }
                        } else {
                            if (isWorkSuccess || isServiceRunning) {
                                MyMLogger.i("device disconnecting")
                                uiUtils.showToast("PSA vehicle disconnecting", Toast.LENGTH_LONG)
                                stopService(context)
                            } else {
                                MyMLogger.i("device disconnecting, PSA device -> Service already disconnected")
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * On S and later enqueues a one-time VehicleDataAccessWorker as unique work named
     * VEHICLE_DATA_ACCESS_TAG with REPLACE, so an existing job under that name is replaced; before
     * S starts the foreground service.
     */
    private fun startService(context: Context) {
        MyMLogger.i("startService")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MyMLogger.i("BluetoothDeviceReceiver : VehicleDataAccessWorker called")
            val requestTag = VEHICLE_DATA_ACCESS_TAG
            val request = OneTimeWorkRequest.Builder(VehicleDataAccessWorker::class.java)
                .addTag(requestTag)
                .build()
            // The id is recorded before enqueueing, so the next broadcast queries this request and
            // not an older one.
            idWorker = request.id
            WorkManager.getInstance(context).beginUniqueWork(requestTag, ExistingWorkPolicy.REPLACE, request).enqueue()
        } else {
            MyMLogger.i("BluetoothDeviceReceiver : VehicleDataAccessService Started")
            context.startForegroundService(Intent(context, VehicleDataAccessService::class.java))
        }
    }

    private fun stopService(context: Context) {
        MyMLogger.w("stopService")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Clean up worker
            WorkManager.getInstance(context).cancelAllWorkByTag(VEHICLE_DATA_ACCESS_TAG)
            // The Stop call runs in a new, unretained IO coroutine; idWorker is cleared right away
            // without waiting for it to finish.
            CoroutineScope(Dispatchers.IO).launch {
                vehicleDataAccessUseCase(VehicleDataAccessUseCase.VehicleDataAccessMethod.Stop)
            }
            idWorker = null
            MyMLogger.i("device disconnected, PSA device -> Stop WORKER")
        } else {
            context.stopService(Intent(context, VehicleDataAccessService::class.java))
            MyMLogger.i("device disconnected, PSA device -> Stop SERVICE")
        }
    }

    companion object {
        /**
         * Kept in the companion because the system may create a new receiver instance for each
         * broadcast, while the worker id must outlive one onReceive call.
         */
        var idWorker: UUID? = null
    }

}
/**
 * Serves as both the unique work name and the tag, so cancelAllWorkByTag in stopService reaches
 * the request that startService enqueued.
 */
const val VEHICLE_DATA_ACCESS_TAG = "VEHICLE_ACCESS_WORKER"
