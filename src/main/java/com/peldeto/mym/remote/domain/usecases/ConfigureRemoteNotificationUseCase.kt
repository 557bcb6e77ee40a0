/*
 * Sets up remote notifications in the background when at least one account VIN is eligible for the
 * remote lcr. In that case it creates the notification channels, initializes push notifications,
 * registers the device FCM token and then requests the notification status. invoke returns at
 * once, and the work runs in a coroutine on this instance's IO scope.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.features.remote.usecases.IGetRemoteNotificationsStatusUseCase
import com.base.features.remote.usecases.ISendRemoteCommandFCMTokenUseCase
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Use case to subscribe to remote notification
 */
class ConfigureRemoteNotificationUseCase(
    private val initializePushNotificationUseCase: InitializePushNotificationUseCase,
    private val sendRemoteCommandFCMTokenUseCase: ISendRemoteCommandFCMTokenUseCase,
    private val getRemoteFCMTokenUseCase: GetRemoteFCMTokenUseCase,
    private val carRepository: CarRepository,
    private val getRemoteNotificationsStatusUseCase: IGetRemoteNotificationsStatusUseCase,
    private val createRemoteNotificationChannelsUseCase: CreateRemoteNotificationChannelsUseCase
) {
    private val invokeScope = CoroutineScope(Dispatchers.IO)
    /**
     * Eligibility key passed to getVinsByEligibility.
     */
    private val lcrValue = "remote"

    operator fun invoke() {
        invokeScope.launch {
            // Check if there is car eligible to Remote lcr
            val vins = carRepository.getVinsByEligibility(lcrValue)

            // With no eligible VIN, only a debug log is written, and no channel, token or status
            // work happens.
            if (vins.isEmpty()) {
                MyMLogger.d(
                    LogComponentName.REMOTE,
                    "Empty list ; there is no Remote Lev vins for this account"
                )
            } else {
                // Create notification channels
                createRemoteNotificationChannelsUseCase.invoke()

                // Initialize push notifications
                initializePushNotificationUseCase.invoke()

                // A null token skips registration and logs an error; GetRemoteFCMTokenUseCase
                // returns null for any non-success result.
                getRemoteFCMTokenUseCase.invoke()
                    ?.let { sendRemoteCommandFCMTokenUseCase.invoke(it) }
                    ?: run {
                        MyMLogger.e(
                            LogComponentName.REMOTE,
                            "Failed to get device fcm token"
                        )
                    }

                // Runs even when token registration was skipped, and its result is not used here.
                getRemoteNotificationsStatusUseCase()
            }
        }
    }
}
