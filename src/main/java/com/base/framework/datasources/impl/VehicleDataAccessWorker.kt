/*
 * Runs as a WorkManager worker that starts vehicle data access in the background and tells the
 * user about the vehicle connection. doWork logs the run, shows a toast, and then either posts a
 * connection notification or, if the notification permission is not granted, reports a
 * MissingPermissionException to Crashlytics. Either way, it then launches the Start call on its
 * own IO coroutine scope. onStopped launches the matching Stop call on that same scope.
 */
package com.base.framework.datasources.impl

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.base.domain.usecases.GetConnectedToVehicleNotificationUseCase
import com.base.domain.usecases.VehicleDataAccessUseCase
import com.base.utils.UIUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VehicleDataAccessWorker (
    val context: Context,
    params: WorkerParameters
): Worker(context, params), KoinComponent {

    /**
     * Koin's inject() resolves lazily, so these dependencies are looked up on first use in doWork
     * or onStopped.
     */
    private val vehicleDataAccessUseCase: VehicleDataAccessUseCase by inject()
    private val uiUtils: UIUtils by inject()
    private val getConnectedToVehicleNotificationUseCase: GetConnectedToVehicleNotificationUseCase by inject()

    /**
     * Start and Stop both run in this scope, which is separate from the worker's own execution
     * thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    override fun doWork(): Result {
        MyMLogger.d("doWork called for VehicleDataAccessWorker with id : $id")

        uiUtils.showToast("VehicleDataAccessService doWork", Toast.LENGTH_LONG)

        val notificationManager = NotificationManagerCompat.from(context)
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Without the notification permission the failure is only reported, the data access still starts
            MyMLogger.d("VehicleDataAccessWorker do work failed because of missing permission : ${Manifest.permission.POST_NOTIFICATIONS}")
            FirebaseCrashlytics.getInstance().recordException(
                MissingPermissionException(
                    Manifest.permission.POST_NOTIFICATIONS,
                    "No notification for bluetooth service"
                )
            )
        }
        else {
            MyMLogger.d("NOTIFICATION Connexion vehicle shown")
            // Posting again with id 2 replaces any earlier notification with that id instead of
            // adding a second one.
            notificationManager.notify(2, getConnectedToVehicleNotificationUseCase(
                context,
                context.getString(R.string.LocalNotifications_Smartapps_Connection),
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager,
                context.packageManager.getLaunchIntentForPackage(context.packageName))
            )
        }

        // launch returns at once, so doWork reports success before Start has completed, whatever
        // its outcome.
        scope.launch {
            vehicleDataAccessUseCase.invoke(
                VehicleDataAccessUseCase.VehicleDataAccessMethod.Start
            )
        }

        return Result.success()
    }

    override fun onStopped() {
        MyMLogger.d("onStopped called for VehicleDataAccessWorker with id : $id")
        // Stop also runs asynchronously, so super.onStopped is called without waiting for it.
        scope.launch {
            vehicleDataAccessUseCase.invoke(
                VehicleDataAccessUseCase.VehicleDataAccessMethod.Stop
            )
        }
        super.onStopped()
    }
}
