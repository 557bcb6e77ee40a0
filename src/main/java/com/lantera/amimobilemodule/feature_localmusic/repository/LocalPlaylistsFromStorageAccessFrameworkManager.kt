/*
 * Builds local playlists by matching the entries of playlist files, found by the Storage Access
 * Framework scanner, against the device's local songs. loadPlaylists indexes the awaited songs by
 * id and by path while, in parallel, every scanned file is parsed and its nested playlists
 * resolved. A file with any entry whose location is not a MediaPath is dropped. Each remaining
 * entry is matched first by exact path, then by walking folders from the playlist's parent to find
 * the file and look up its MediaStore id.
 */
package com.lantera.amimobilemodule.feature_localmusic.repository

import android.content.Context
import android.provider.MediaStore
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.parallelMap
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.parallelMapIndexed
import com.lantera.amimobilemodule.feature_localmusic.model.ILocalFolder
import com.lantera.amimobilemodule.feature_localmusic.model.LocalFile
import com.lantera.amimobilemodule.feature_localmusic.model.LocalFolder
import com.lantera.amimobilemodule.feature_localmusic.model.LocalPlaylist
import com.lantera.amimobilemodule.feature_localmusic.model.Song
import com.lantera.amimobilemodule.feature_localmusic.repository.persistence.PlaylistScannerFromStorageAccessFramework
import com.lantera.amimobilemodule.feature_localmusic.repository.utils.parse
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.MediaPath
import com.lantera.amimobilemodule.tool_audioplayer.repository.utils.M3uParser
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class LocalPlaylistsFromStorageAccessFrameworkManager(private val coroutineContext: CoroutineContext = Dispatchers.IO) {

	/**
	 * Koin resolves these dependencies lazily, on first access.
	 */
	internal val playlistScannerFromStorageAccessFramework by inject<PlaylistScannerFromStorageAccessFramework>(PlaylistScannerFromStorageAccessFramework::class.java)
	internal val playlistParser: M3uParser by org.koin.java.KoinJavaComponent.inject(M3uParser::class.java)

	private val context by org.koin.java.KoinJavaComponent.inject<Context>(Context::class.java)

	/**
	 * Loads the playlists the given *local songs* are part of.
	 *
	 * * Playlist entries are matched by their file path first. Otherwise the entry path is
	 * resolved relative to the playlist's folder and the found file is matched through its
	 * MediaStore id.
	 */
	suspend fun loadPlaylists(localSongs: Deferred<List<Song>>) =
		withContext(coroutineContext) {
			// Index local songs by id and by file path
			val localSongsByIdAsync = async {
				localSongs.await().associateBy { it.id }
			}
			val localSongsByPathAsync = async {
				localSongs.await().associateBy { it.path }
			}

			val localPlaylistFilesAsync = async(coroutineContext) {
				playlistScannerFromStorageAccessFramework.getPlaylists()
					.parallelMap { file ->
						val entries = playlistParser.parse(file)
							.let { playlistParseResultSet ->
								playlistParser.resolveNestedPlaylists(playlistParseResultSet)
							}

						// Ignore online playlists
						if (entries.any { it.location !is MediaPath }) return@parallelMap null

						return@parallelMap (file to entries)
					}
					.filterNotNull()
			}

			val localSongsById = localSongsByIdAsync.await()
			val localSongsByPath = localSongsByPathAsync.await()
			val localPlaylistFiles = localPlaylistFilesAsync.await()
			// Throws CancellationException if the caller was cancelled while parsing and indexing,
			// before the per-entry matching starts.
			ensureActive()
			localPlaylistFiles
				.parallelMap { (file, entries) ->
					val entries = entries
						.parallelMapIndexed { position, parseResult ->
							// Match by song file path
							val entryPath = (parseResult.location as MediaPath).path
							// Works only when the playlist stores the same absolute path the song
							// index uses as its key.
							var song = matchSongByFilePath(entryPath, localSongsByPath)

							// Match by moving along playlist file tree
							if (song == null) {
								song = matchSongByFileTree(entryPath, file, localSongsById)
							}
							// Unmatched entries become null and are filtered out, but index keeps
							// the parse position, so gaps are possible: with entries 0, 1 and 2
							// where 1 is unmatched, the result holds indices 0 and 2.
							return@parallelMapIndexed song?.let {
								LocalPlaylist.Entry(
									index = position,
									title = parseResult.title,
									song = it,
								)
							}
						}
						.filterNotNull()
					return@parallelMap LocalPlaylist(file.uri, file.name, entries)
				}
		}

	private fun matchSongByFilePath(
		entryAbsolutePath: String,
		localSongsByPath: Map<String, Song>,
	) = localSongsByPath[entryAbsolutePath]

	private fun matchSongByFileTree(
		entryRelativePath: String,
		playlistFile: LocalFile,
		localSongsById: Map<Long, Song>,
	): Song? {
		val songFile = findFileFromRelativePath(playlistFile.parent, entryRelativePath)
		val songMediaStoreUri = songFile?.let {
			try {
				// Any exception while mapping the document URI to a MediaStore URI leaves the
				// entry unmatched.
				MediaStore.getMediaUri(context, it.uri)
			} catch (e: Exception) {
				null
			}
		} ?: return null
		// The MediaStore id is the numeric last segment, so a URI ending in 42 gives id 42; a
		// non-numeric segment gives no match.
		val songMediaStoreId = songMediaStoreUri.lastPathSegment?.toLongOrNull() ?: return null

		return localSongsById[songMediaStoreId]
	}

	private fun findFileFromRelativePath(
		playlistContainingFolder: ILocalFolder,
		relativePath: String,
	): LocalFile? {
		// For "../Music/a.mp3" the folder parts are "..", "Music" and the file name is "a.mp3"; a
		// path without separators searches the playlist's own folder.
		val relativePathParts = relativePath.split(File.separator)
		val relativeFolderPathParts: List<String> = relativePathParts.dropLast(1)
		val fileName = relativePathParts.last()

		var currentFolder: ILocalFolder? = playlistContainingFolder
		for (part in relativeFolderPathParts) {
			// "." and empty parts, such as the one a leading separator produces, keep the current
			// folder; ".." moves to the parent only when the current folder is a LocalFolder,
			// otherwise the search ends with null.
			val childFolder: ILocalFolder? = when (part) {
				"..", ".", "" -> when (part) {
					".", "" -> currentFolder
					".." -> {
						(currentFolder as? LocalFolder)?.parent
					}

					else -> null
				}

				else -> {
					// Subfolders are matched by exact name; the first match wins.
					currentFolder!!.subFolders
						.firstOrNull { (it as LocalFolder).name == part }
				}
			}

			if (childFolder == null) return null
			currentFolder = childFolder
		}

		// The file name, extension included, must equal an audio file's name exactly.
		return currentFolder!!.audioFiles.firstOrNull { it.nameWithExtension == fileName }
	}
}
