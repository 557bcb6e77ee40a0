/*
 * Reports whether the smart audio device is connected, reading one value from the repository's
 * connection flow. Koin supplies the repository when it is first used.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel.settings

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import kotlinx.coroutines.flow.first
import org.koin.java.KoinJavaComponent

class AudioSettingsViewModel : ABaseViewModel() {
    private val smartAudioRepository: SmartAudioRepository by KoinJavaComponent.inject(
        SmartAudioRepository::class.java
    )
    /**
     * Suspends until the flow emits once and then stops collecting. If the flow completes without
     * emitting, first() throws.
     */
    suspend fun isSmartAudioConnected(): Boolean = smartAudioRepository.isConnectedFlow().first()
}
