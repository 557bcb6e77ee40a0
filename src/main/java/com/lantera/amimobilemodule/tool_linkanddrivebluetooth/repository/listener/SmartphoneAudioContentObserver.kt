/*
 * Pushes the phone's music-stream volume to the repository on each change to the observed content,
 * launching setVolume on the IO scope so the callback does not wait for it.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.listener

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler

import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent.inject

import timber.log.Timber

class SmartphoneAudioContentObserver(
    context: Context,
    handler: Handler? = null
) : ContentObserver(handler) {

    private val smartAudioRepository: SmartAudioRepository by inject(SmartAudioRepository::class.java)
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Fires for any change under the observed URI, not only volume, so the same volume can be sent
     * several times.
     */
    override fun onChange(selfChange: Boolean) {
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        Timber.d("SettingsContentObserver :: Volume now $volume")
        InternalCoroutine.SCOPE_IO.launch{
            smartAudioRepository.setVolume(volume)
        }
    }

    /**
     * Returning false skips notifications marked as this observer's own changes.
     */
    override fun deliverSelfNotifications(): Boolean {
        return false
    }

}
