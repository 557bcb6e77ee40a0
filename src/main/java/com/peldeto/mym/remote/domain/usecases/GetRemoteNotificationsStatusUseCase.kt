/*
 * Fetches the remote-notification status of the selected car from the backend, returning null when
 * no car is selected, the car fails the remote eligibility or service-contract check, or the
 * backend call does not succeed. On success the list is returned at once, while a separate IO
 * coroutine migrates locally stored notification settings to the backend. If the backend entry for
 * the selected vin already contains every mapped setting, the local preferences are simply
 * deleted. Otherwise enabled and disabled settings go out in two separate calls, and the local
 * preferences are deleted unless either call failed.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.domain.entities.NotificationSetting
import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.GetSelectedVinUseCase
import com.base.domain.usecases.IsServiceContractActiveUseCase
import com.base.features.remote.model.RemoteNotification
import com.base.features.remote.model.RemoteNotificationsStatus
import com.base.features.remote.usecases.IDisableRemoteNotificationsUseCase
import com.base.features.remote.usecases.IEnableRemoteNotificationsUseCase
import com.base.features.remote.usecases.IGetRemoteNotificationSettingsUseCase
import com.base.features.remote.usecases.IGetRemoteNotificationsStatusUseCase
import com.base.utils.Result
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetRemoteNotificationsStatusUseCase(
    private val remoteCommandRepository: RemoteCommandRepository,
    private val getRemoteNotificationSettingsUseCase: IGetRemoteNotificationSettingsUseCase,
    private val userPreferenceRepository: UserPreferenceRepository,
    private val enableRemoteNotificationsUseCase: IEnableRemoteNotificationsUseCase,
    private val disableRemoteNotificationsUseCase: IDisableRemoteNotificationsUseCase,
    private val getSelectedVinUseCase: GetSelectedVinUseCase,
    private val getSelectedCarUseCase: GetSelectedCarUseCase,
    private val userRepository: UserRepository,
    private val isServiceContractActiveUseCase: IsServiceContractActiveUseCase
) : IGetRemoteNotificationsStatusUseCase {
    /**
     * The migration coroutine is launched in a new scope that is neither joined nor tied to the
     * caller, so the returned list shows the backend state before any migration.
     */
    override suspend operator fun invoke(): List<RemoteNotificationsStatus>? {
        val car = getSelectedCarUseCase() ?: return null

        // check if user have remote option if not return null
        val isRemoteActiveDeferred = withContext(Dispatchers.IO) {
            async {
                isRemoteActivated(car)
            }
        }
        // Only the selected car's vin is sent, as a one-element list.
        if (!isRemoteActiveDeferred.await()) return null
        // call backend
        return when (val response = remoteCommandRepository.getRemoteNotificationsStatus(listOf(car.vin))) {
            is Result.Success -> {
                val notifications = response.value
                CoroutineScope(Dispatchers.IO).launch {
                    migrate(notifications)
                }
                notifications
            }

            is Result.Failure -> {
                // A failure is logged only when it carries a non-null errorCode; null is returned
                // either way.
                response.errorCode?.let {
                    MyMLogger.e(
                        LogComponentName.PUSH,
                        "Remote commande repositiry failed :$it  ${response.message}"
                    )
                }
                null
            }

            else -> null
        }
    }

    private suspend fun isRemoteActivated(car: UserCarMYM): Boolean {
        // The && short-circuits, so the contract use case is not called for a car that is not
        // remote-eligible.
        return car.isEligibleRemote() && isServiceContractActiveUseCase(5)
    }

    private suspend fun migrate(remoteNotifications: List<RemoteNotificationsStatus>) {
        val targetNotifications = getRemoteNotificationSettingsUseCase()
        // Settings that fromNotificationSettings cannot map drop out of the names here, yet they
        // stay in targetNotifications and are still removed later.
        val targetNotificationNames =
            targetNotifications.mapNotNull { RemoteNotification.fromNotificationSettings(it) }
        if (targetNotifications.isEmpty()) return

        // The match relies on containsAll, which uses RemoteNotification equality, so each mapped
        // setting must equal an entry the backend returned.
        if (isSameNotifications(remoteNotifications, targetNotificationNames)) {
            removeUserNotificationsPreferences(targetNotifications)
            return
        }
        // For targets [A on, B off, C on], the enable call gets [A, C] and the disable call gets
        // [B]. An empty group makes no call and leaves a null result, which counts as not failed.
        val enableResult = targetNotificationNames.filter { it.status }
            .takeIf { it.isNotEmpty() }
            ?.let { notifications ->
                enableRemoteNotificationsUseCase(
                    notifications.map { it.name }
                )
            }

        val disableResult = targetNotificationNames.filter { !it.status }
            .takeIf { it.isNotEmpty() }
            ?.let { notifications ->
                disableRemoteNotificationsUseCase(
                    notifications.map { it.name })
            }
        // Local preferences are removed only after both backend calls have returned and neither
        // failed; otherwise they are kept, so the next status fetch migrates them again.
        if (enableResult !is Result.Failure && disableResult !is Result.Failure) {
            removeUserNotificationsPreferences(targetNotifications)
        }
    }

    private suspend fun removeUserNotificationsPreferences(notificationsPreferences: List<NotificationSetting>) {
        notificationsPreferences.map {
            // The user email is fetched again for each setting being removed.
            userPreferenceRepository.removeUserPreference(
                userRepository.getUserEmail(),
                it.key
            )
        }
    }

    private fun isSameNotifications(
        remoteNotifications: List<RemoteNotificationsStatus>,
        targetNotifications: List<RemoteNotification>
    ): Boolean {
        // The selected vin is looked up again for each entry checked. When no entry matches it the
        // result is false, so the enable and disable calls are made.
        return remoteNotifications.find { it.vin == getSelectedVinUseCase() }?.notifications?.containsAll(
            targetNotifications
        ) ?: false
    }
}
