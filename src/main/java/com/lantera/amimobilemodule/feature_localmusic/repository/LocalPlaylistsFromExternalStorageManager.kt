/*
 * Builds local playlists by matching playlist files found on external storage against the songs
 * that localSongs resolves to. The song map and the playlist scan run as concurrent async jobs in
 * the given context, and both are awaited before anything is assembled. Each playlist entry is
 * looked up by its path, first as written and then resolved against the playlist's own folder.
 */
package com.lantera.amimobilemodule.feature_localmusic.repository

import android.net.Uri
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.parallelMap
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.parallelMapIndexed
import com.lantera.amimobilemodule.feature_localmusic.model.LocalPlaylist
import com.lantera.amimobilemodule.feature_localmusic.model.Song
import com.lantera.amimobilemodule.feature_localmusic.repository.persistence.PlaylistScannerFromExternalStorage
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.MediaPath
import com.lantera.amimobilemodule.tool_audioplayer.repository.utils.M3uParser
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class LocalPlaylistsFromExternalStorageManager(
    private val coroutineContext: CoroutineContext = Dispatchers.IO,
) {

    /**
     * Both dependencies come from Koin through lazy injection, so they are resolved on first use
     * rather than at construction.
     */
    private val playlistParser by KoinJavaComponent.inject<M3uParser>(M3uParser::class.java)
    private val playlistScannerFromExternalStorage by KoinJavaComponent.inject<PlaylistScannerFromExternalStorage>(PlaylistScannerFromExternalStorage::class.java)

    suspend fun loadPlaylists(
        localSongs: Deferred<List<Song>>,
    ): List<LocalPlaylist> = withContext(coroutineContext) {
        val songsByPath = async {
            localSongs.await().associateBy { it.path }
        }

        val playlists = async(coroutineContext) {
            playlistScannerFromExternalStorage
                .getPlaylists()
                .parallelMap { file ->
                    val entries = playlistParser.parse(file)
                    val nestedEntries = playlistParser.resolveNestedPlaylists(entries)

                    // Only playlists whose entries all point to local media paths are kept
                    val filteredEntries = nestedEntries.takeIf { nestedEntries.all { it.location is MediaPath } }
                    if (filteredEntries == null) null else file to filteredEntries
                }.filterNotNull()
        }

        val songs = songsByPath.await()
        val scannedPlaylists = playlists.await()

        // Throws CancellationException if the caller was cancelled while the two jobs ran, before
        // any result objects are built.
        ensureActive()

        scannedPlaylists.parallelMap { (file, entries) ->
            LocalPlaylist(
                uri = Uri.fromFile(file),
                name = file.nameWithoutExtension,
                entries = entries.parallelMapIndexed { index, entry ->
                    val relativePath = (entry.location as MediaPath).path
                    // A direct key match wins. Otherwise the path is resolved: for
                    // /music/lists/a.m3u and entry ../x.mp3 the lookup key becomes /music/x.mp3.
                    // If resolution yields null, the entry is dropped.
                    val song = songs[relativePath] ?: songs[file.normalizedRelativePath(relativePath) ?: return@parallelMapIndexed null]

                    // The index is the entry's position in the resolved list, so indices keep gaps
                    // where unmatched entries were filtered out.
                    song?.let { LocalPlaylist.Entry(index, entry.title, song = it) }
                }.filterNotNull(),
            )
        }
    }

    // Resolves relativePath against the directory containing this file
    private fun File.normalizedRelativePath(relativePath: String): String? {
        // Returns null when the file has no parent directory.
        var current = parentFile ?: return null

        relativePath.split(File.separator).forEach { part ->
            current = when (part) {
                "", "." -> current
                ".." -> current.parentFile ?: return null
                else -> File(current, part)
            }
        }

        // The path is built only from its parts, and the file's existence is never checked.
        return current.path
    }
}
