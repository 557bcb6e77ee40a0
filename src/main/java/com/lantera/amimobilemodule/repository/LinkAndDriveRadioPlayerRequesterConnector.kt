/*
 * Prepares a connected smart audio link for radio playback. If the link is connected and its
 * source is not SmartAudioSource.AS_A2D, it requests that source and suspends until the source
 * flow reports it. Every path returns true.
 */
package com.lantera.amimobilemodule.repository

import com.lantera.amimobilemodule.feature_radioplayerweb.repository.interfaces.IRadioPlayerRequester
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioSourceRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioSource
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.java.KoinJavaComponent.inject

class LinkAndDriveRadioPlayerRequesterConnector: IRadioPlayerRequester {
    /**
     * Both repositories are resolved lazily from Koin on first access, so they must be registered
     * before requestRadioPlayFlow runs.
     */
    private val smartAudioRepository: SmartAudioRepository by inject(SmartAudioRepository::class.java)
    private val smartAudioSourceRepository: SmartAudioSourceRepository by inject(SmartAudioSourceRepository::class.java)

    override suspend fun requestRadioPlayFlow(): Boolean {
        // Not connected: nothing to switch
        if (!smartAudioRepository.isConnectedFlow().first()) {
            return true
        }

        // Read the current active source
        val currentSource = smartAudioSourceRepository.getAudioSource().first()

        // Already on phone source: no-op
        if (currentSource == SmartAudioSource.AS_A2D) {
            return true
        }

        // Force transfer to phone and wait for confirmation
        smartAudioSourceRepository.setAudioSource(SmartAudioSource.AS_A2D, false)
        // The filter drops any emission other than AS_A2D, such as the previous source, so this
        // resumes only once the switch is reported. If that never happens, the call never returns.
        smartAudioSourceRepository.getAudioSource().filter { it == SmartAudioSource.AS_A2D }.first()

        return true
    }
}
