/*
 * Finds playlist files by walking the whole tree of each storage volume. getPlaylists derives each
 * volume's root from the app's external files directories and scans the roots in parallel.
 * scanForPlaylists keeps the matching files in a directory, then recurses into its non-hidden
 * subdirectories in parallel. Each level flattens its children's lists into its own.
 */
package com.lantera.amimobilemodule.feature_localmusic.repository.persistence

import android.content.Context
import androidx.core.content.ContextCompat
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.parallelMap
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class PlaylistScannerFromExternalStorage(private val coroutineContext: CoroutineContext = Dispatchers.IO) {

    private val context by inject<Context>(Context::class.java)

    private suspend fun File.scanForPlaylists(): List<File> = withContext(coroutineContext) {
        mutableListOf<File>().apply {
            // listFiles returns null when the path is not a readable directory; falling back to an
            // empty array makes that case add nothing instead of failing.
            val playlists = listFiles { file ->
                file.isFile && LocalPlaylistsRepository.isPlaylist(file.extension)
            } ?: emptyArray()
            addAll(playlists.toList())

            val directories = listFiles { file ->
                file.isDirectory
            } ?: emptyArray()
            // Hidden directories are skipped together with everything beneath them.
            addAll(
                directories.toList()
                    .filterNot { it.isHidden }
                    .parallelMap { it.scanForPlaylists() }
                    .flatten()
            )
        }
    }

    internal suspend fun getPlaylists(): List<File> = withContext(coroutineContext) {
        // Unavailable volumes give null entries, and paths with fewer than four ancestors give
        // null parents; mapNotNull drops both. For example,
        // /storage/emulated/0/Android/data/pkg/files climbs to /storage/emulated/0.
        ContextCompat.getExternalFilesDirs(context, null)
            // Walk up from Android/data/<package>/files to the root of each storage volume
            .mapNotNull { it?.parentFile?.parentFile?.parentFile?.parentFile }
            .parallelMap { file -> file.scanForPlaylists() }
            .flatten()
    }
}
