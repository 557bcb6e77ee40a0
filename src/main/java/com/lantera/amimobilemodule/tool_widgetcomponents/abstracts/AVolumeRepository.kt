/*
 * Reads and writes the device's music-stream volume as a fraction of its maximum through
 * AudioManager. It also reports whether a Bluetooth or BLE output is present and holds a dragging
 * flag in a StateFlow. If the AudioManager service is unavailable, reads return 0 or false and
 * writes do nothing. Subclasses supply the external speaker volume.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.abstracts

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.roundToInt

abstract class AVolumeRepository (context: Context): IVolumeRepository {
    private val audioManager: AudioManager? = ContextCompat.getSystemService(context, AudioManager::class.java)

    companion object {
        // Output device types treated as external speakers; BLE types exist from API 31
        private val externalSpeakerTypes = arrayOf(
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
        ).plus(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(
                    AudioDeviceInfo.TYPE_BLE_HEADSET,
                    AudioDeviceInfo.TYPE_BLE_SPEAKER,
                )
            } else {
                emptyArray()
            }
        )
    }

    override var systemVolumePercentage: Float
        get() = audioManager?.let {
            // The conversion to Float comes before the division, so a level of 7 out of 15 gives
            // 0.4667 rather than 0.
            it.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / it.getStreamMaxVolume(
                AudioManager.STREAM_MUSIC
            )
        } ?: 0f
        set(value) {
            audioManager?.let {
                // For example, a maximum of 15 and a value of 0.5 gives 7.5, which rounds to 8;
                // the value is not clamped here.
                val volumeLevel = (it.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * value).roundToInt()
                // Flags of 0 mean no system volume UI is shown.
                it.setStreamVolume(AudioManager.STREAM_MUSIC,volumeLevel , 0)
            }
        }

    override val isExternalSpeakerConnected: Boolean
        get() = audioManager?.let {
            it.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { deviceInfo ->
                externalSpeakerTypes.any { typeToCheck -> deviceInfo.type == typeToCheck }
            }
        } ?: false

    /**
     * The flow starts as false, and setting the same value again emits nothing, because StateFlow
     * skips equal values.
     */
    private val isDraggingStateFlow = MutableStateFlow(false)
    override val isDraggingFlow: Flow<Boolean> = isDraggingStateFlow

    override fun setIsDragging(isDragging: Boolean) {
        isDraggingStateFlow.value = isDragging
    }
}
