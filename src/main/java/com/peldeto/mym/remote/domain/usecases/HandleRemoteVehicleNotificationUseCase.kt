/*
 * Subscribes one callback to the vehicle event observable: each event is logged with its id and
 * handed to ShowNotificationUseCase, and each error is only logged.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.domain.entities.NotificationData
import com.base.domain.usecases.ShowNotificationUseCase
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger

/**
 * Shows each notification the remote vehicle sends as a system notification. Registered once, when
 * the remote feature starts.
 */
class HandleRemoteVehicleNotificationUseCase(
    private val getRemoteVehicleNotificationObservableUseCase: GetRemoteVehicleNotificationObservableUseCase,
    private val showNotificationUseCase: ShowNotificationUseCase
) {
    /**
     * Kept in a field, so every invoke registers this same listener object.
     */
    private val notificationCallBack = object : CallBackListener<NotificationData> {
        override fun invoke(result: NotificationData) {
            MyMLogger.d(LogComponentName.REMOTE, "Remote vehicle notification ${result.notificationId}")
            showNotificationUseCase(result)
        }

        // An error is logged with its code and label and shown to no one; the subscription is left
        // as it is.
        override fun onError(error: Failure) {
            MyMLogger.e(LogComponentName.REMOTE, "Remote vehicle notification error ${error.errorCode} ${error.errorLabel}")
        }
    }

    operator fun invoke() {
        getRemoteVehicleNotificationObservableUseCase().observe(notificationCallBack)
    }
}
