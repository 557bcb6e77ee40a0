/*
 * Keeps the phone's music volume and the repository's volume in step in both directions.
 * syncVolume starts two coroutines in the caller's scope. One collects the repository's volume
 * flow into a SmartAudioVolumeCollector, which calls back into setSmartphoneVolume. The other
 * watches system settings with a SmartphoneAudioContentObserver, which writes phone volume changes
 * back to the repository until the scope is cancelled.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.helper

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.provider.Settings

import com.lantera.amimobilemodule.basics_common.commons.extensions.orZero
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.listener.SmartphoneAudioContentObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation

import org.koin.java.KoinJavaComponent.inject

import timber.log.Timber

@Deprecated(message = "not useful anymore. US removed, maintained only as reference for future use")
class SmartAudioVolumeHelper(private val context: Context) {

    private val smartAudioRepository: SmartAudioRepository by inject(SmartAudioRepository::class.java)
    private val smartphoneAudioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    private var settingsContextObserver = SmartphoneAudioContentObserver(context)

    /**
     * Read once at construction; this is the music-stream maximum that the collector scales radio
     * volume to.
     */
    internal val smartphoneMaxVolume = smartphoneAudioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC).orZero()

    /**
     * Returns as soon as both coroutines are started and does not await them; the work goes on
     * until the caller's scope is cancelled.
     */
    suspend fun syncVolume(scope: CoroutineScope) {
        scope.async {
            // Looper.prepare throws if the running thread already has a Looper, so it is called
            // only on a thread without one.
            if (Looper.myLooper() == null) Looper.prepare()
            smartAudioRepository.getVolumeFlow().collect(SmartAudioVolumeCollector(this@SmartAudioVolumeHelper))
        }
        scope.async {
            // Drops any observer left from an earlier call before a fresh one is registered, so
            // repeated calls don't leave several observers writing volumes to the repository.
            context.contentResolver.unregisterContentObserver(settingsContextObserver)
            val observer = SmartphoneAudioContentObserver(context)
            settingsContextObserver = observer
            context.contentResolver
                .registerContentObserver(Settings.System.CONTENT_URI, true, observer)
            try {
                awaitCancellation()
            } finally {
                // Unregistering in finally ties the observer's lifetime to the coroutine, so
                // cancelling the scope stops the writes back to the repository.
                context.contentResolver.unregisterContentObserver(observer)
            }
        }
    }

    internal fun setSmartphoneVolume(volume: Int) {
        smartphoneAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI)
            ?: Timber.d("smartphoneAudioManager not retrieved! context.getSystemService(Context.AUDIO_SERVICE) == null")
    }

    internal fun getSmartphoneVolume() =
        smartphoneAudioManager
            ?.getStreamVolume(AudioManager.STREAM_MUSIC)
            ?: run {
                Timber.d("smartphoneAudioManager not retrieved! context.getSystemService(Context.AUDIO_SERVICE) == null")
                0
            }

}
