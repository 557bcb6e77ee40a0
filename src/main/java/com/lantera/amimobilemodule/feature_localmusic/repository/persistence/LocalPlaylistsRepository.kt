/*
 * Loads the device's local playlists off the caller's thread. Song loading starts first as a
 * concurrent deferred task. The Android version then picks the reader: the Storage Access
 * Framework manager on Android 10 (Q) and later, and the external-storage manager before that.
 * Both are handed the same pending song result. isPlaylist is shared with the file scanner to
 * recognise M3U and M3U8 files.
 */
package com.lantera.amimobilemodule.feature_localmusic.repository.persistence

import android.os.Build
import com.lantera.amimobilemodule.feature_localmusic.model.LocalPlaylist
import com.lantera.amimobilemodule.feature_localmusic.repository.LocalMusicRepository
import com.lantera.amimobilemodule.feature_localmusic.repository.LocalPlaylistsFromExternalStorageManager
import com.lantera.amimobilemodule.feature_localmusic.repository.LocalPlaylistsFromStorageAccessFrameworkManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class LocalPlaylistsRepository(private val coroutineContext: CoroutineContext = Dispatchers.IO) {

    private val localMusicRepository by inject<LocalMusicRepository>(LocalMusicRepository::class.java)
    private val storageAccessFrameworkManager by inject<LocalPlaylistsFromStorageAccessFrameworkManager>(
        LocalPlaylistsFromStorageAccessFrameworkManager::class.java
    )
    private val externalStorageManager by inject<LocalPlaylistsFromExternalStorageManager>(
        LocalPlaylistsFromExternalStorageManager::class.java
    )

    suspend fun loadLocalPlaylists(): List<LocalPlaylist> = withContext(coroutineContext) {
        // Starting the song load before reading playlists lets both run at once; the deferred is
        // passed on unawaited, and as a child of this withContext scope it must finish before
        // loadLocalPlaylists returns.
        val localSongsAsync = async(coroutineContext) { localMusicRepository.loadLocalMusic() }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storageAccessFrameworkManager.loadPlaylists(localSongsAsync)
        } else {
            externalStorageManager.loadPlaylists(localSongsAsync)
        }
    }

    companion object {
        /**
         * Matching ignores case, so "m3u", "M3U8" and "M3u" all count; the argument is the
         * extension without its dot, as File.extension gives "m3u" for "list.m3u".
         */
        fun isPlaylist(extension: String) =
            extension.equals("M3U", ignoreCase = true)
                    || extension.equals("M3U8", ignoreCase = true)
    }
}
