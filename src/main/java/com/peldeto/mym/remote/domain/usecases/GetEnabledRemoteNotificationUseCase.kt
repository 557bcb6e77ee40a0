/*
 * Reports which of two fixed charge notification settings are enabled, working off the main thread
 * on Dispatchers.Default.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.features.remote.usecases.IGetRemoteNotificationSettingsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEnabledRemoteNotificationUseCase(
    private val getRemoteNotificationSettingsUseCase: IGetRemoteNotificationSettingsUseCase
) {
    suspend operator fun invoke(): List<String> {
        return withContext(Dispatchers.Default) {
            val enabledNotification = mutableListOf<String>()
            val remoteSettings = getRemoteNotificationSettingsUseCase()
            // The two fixed keys are looked up in order, so when both are enabled the result is
            // [CHARGE_INTERRUPTION_NOTIFICATION, CHARGE_ENDED_NOTIFICATION]. A missing or disabled
            // key is left out, and find keeps only the first match for each key.
            remoteSettings.find { it.key == "CHARGE_INTERRUPTION_NOTIFICATION" }
                ?.takeIf { it.isEnabled }
                ?.let { enabledNotification.add(it.key) }

            remoteSettings.find { it.key == "CHARGE_ENDED_NOTIFICATION" }
                ?.takeIf { it.isEnabled }
                ?.let { enabledNotification.add(it.key) }

            enabledNotification
        }
    }
}
