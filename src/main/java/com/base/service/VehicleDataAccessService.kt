/*
 * Runs a started, non-bindable foreground service that keeps vehicle data access going. Each start
 * command posts the connected-to-vehicle notification, promotes the service to foreground, then
 * asks the data access use case to Start on an IO coroutine. Destroying the service removes the
 * notification and asks the same use case to Stop. Both use case calls go through the one
 * coroutine scope the service holds.
 */
package com.base.service

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.base.domain.usecases.GetConnectedToVehicleNotificationUseCase
import com.base.domain.usecases.VehicleDataAccessUseCase
import com.base.domain.usecases.VehicleDataAccessUseCase.VehicleDataAccessMethod
import com.base.utils.UIUtils
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VehicleDataAccessService : Service(), KoinComponent {

    private val vehicleDataAccessUseCase: VehicleDataAccessUseCase by inject()
    private val getConnectedToVehicleNotificationUseCase: GetConnectedToVehicleNotificationUseCase by inject()
    private val uiUtils: UIUtils by inject()

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns null, so clients cannot bind and the service is driven only through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        MyMLogger.d("VehicleDataAccessService onStartCommand")

        val title = getString(R.string.LocalNotifications_Smartapps_Connection)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Builds the notification from the localized title and this app's launch intent; the use
        // case also receives the notification manager.
        val notification = getConnectedToVehicleNotificationUseCase(
            this,
            title,
            notificationManager,
            packageManager.getLaunchIntentForPackage(application.packageName)
        )
        // Promotes the service to foreground with notification id 2 before any background work is
        // launched.
        startForeground(2, notification)

        uiUtils.showToast("VehicleDataAccessService onStartCommand", 1)

        // The base Service result becomes the return value, so restart behaviour is the default
        // one rather than one chosen here.
        val mStartMode = super.onStartCommand(intent, flags, startId)

        // Start runs on the IO dispatcher, so onStartCommand returns without waiting, and every
        // start command launches another Start call.
        scope.launch {
            MyMLogger.d("VehicleDataAccessService : VehicleDataAccessUseCase called")
            vehicleDataAccessUseCase(VehicleDataAccessMethod.Start)
        }

        return mStartMode
    }

    override fun onDestroy() {
        MyMLogger.d("VehicleDataAccessService onDestroy")
        // Passing true also removes the foreground notification.
        stopForeground(true)

        // Stop is launched on the same scope, so onDestroy does not wait for it to finish.
        scope.launch {
            vehicleDataAccessUseCase(VehicleDataAccessMethod.Stop)
        }

        super.onDestroy()
    }
}
