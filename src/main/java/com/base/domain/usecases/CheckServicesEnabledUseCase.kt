/*
 * Maps a service key string to the matching enabled flag read from the settings repository.
 */
package com.base.domain.usecases

import com.base.domain.repository.SettingsRepository

class CheckServicesEnabledUseCase(private val settingsRepository: SettingsRepository) {
    /**
     * Keys must match exactly; any unknown key, including null, yields false. Each branch reads
     * one setting on each call.
     */
    operator fun invoke(service: String?): Boolean = when (service) {
        "sams_enabled" -> settingsRepository.isSamsEnabled()
        "dimbo_enabled" -> settingsRepository.isDimboEnable()
        "sams_navco_in_webview" -> settingsRepository.isSamsNavcoInWebview()
        "sams_dimbo_in_webview" -> settingsRepository.isDimboWebviewEnabled()
        "sams_tmts_in_webview" -> settingsRepository.isSamsTmtsInWebview()
        "raccess_enabled" -> settingsRepository.isRaccessEnable()
        "sams_remote_in_webview" -> settingsRepository.isSamsRemotelevInWebview()
        else -> false
    }
}
