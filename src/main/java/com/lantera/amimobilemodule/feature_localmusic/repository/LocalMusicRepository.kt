/*
 * Reads audio rows from MediaStore into Song objects, then returns them as a flat list, as albums,
 * as artists with their albums, or as a folder tree. loadLocalMusic builds a filtered query with
 * getSongsQuery, passes each cursor row to parseSong through ContentResolverUtils.visitItems, and
 * keeps only the rows that parse. The other public loaders call loadLocalMusic and then group its
 * result. For the folder tree, song folder paths are split into segments recursively, and the
 * chain of single-child folders at the top is then collapsed. All suspending work runs on the
 * injected coroutineContext, which defaults to Dispatchers.IO.
 */
package com.lantera.amimobilemodule.feature_localmusic.repository

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.parallelMap
import com.lantera.amimobilemodule.basics_common.commons.utils.ContentResolverUtils
import com.lantera.amimobilemodule.feature_localmusic.model.Album
import com.lantera.amimobilemodule.feature_localmusic.model.Artist
import com.lantera.amimobilemodule.feature_localmusic.model.MusicFolder
import com.lantera.amimobilemodule.feature_localmusic.model.Song
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

internal class LocalMusicRepository(
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) {
    /**
     * Resolved lazily from Koin on first use, so a ContentResolver must be registered before any
     * load runs.
     */
    private val contentResolver: ContentResolver by KoinJavaComponent.inject(ContentResolver::class.java)

    companion object {
        // parseSong looks columns up by name, so their order here does not matter. A column it
        // reads that is missing from this array makes getColumnIndexOrThrow throw, and that row is
        // dropped.
        val PROJECTION = arrayOf(
            MediaStore.Audio.Media._ID, // Long
            MediaStore.Audio.Media.TITLE, // String
            MediaStore.Audio.Media.ARTIST, // String
            MediaStore.Audio.Media.ARTIST_ID, // Long
            MediaStore.Audio.Media.ALBUM, // String
            MediaStore.Audio.Media.ALBUM_ID, // Long
            MediaStore.Audio.Media.TRACK, // String
            MediaStore.Audio.Media.DURATION, // Long in millis
            MediaStore.Audio.Media.DATA, // String
        )
        val MEDIASTORE_SONGS_URI: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // Each entry is matched case-insensitively as a substring of the full file path, so the
        // folder can sit at any depth.
        private val excludedFolders = listOf("WhatsApp")
    }

    /**
     * Returns null on any failure except cancellation, so one bad row is skipped instead of ending
     * the whole load.
     */
    private suspend fun parseSong(cursor: Cursor, contentLocation: Uri) = withContext(coroutineContext) {
        try {
            val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
            val title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)).orEmpty()
            val artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)).orEmpty()
            val artistId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID))
            val album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)).orEmpty()
            val albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))
            val track = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK)).orEmpty()
            val duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
            // A null path fails the `!!` here, as a missing parent does at the `file.parent!!`
            // below, and either sends the row to the null branch.
            val dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))!!
            val uri = Uri.withAppendedPath(contentLocation, id.toString())
            val file = File(dataPath)
            val folder = file.parent!!
            val fileName = file.name
            // Built from the album id whether or not the album has artwork.
            val coverUri = ContentUris.withAppendedId(
                Uri.parse("content://media/external/audio/albumart"),
                albumId
            )
            Song(
                id = id,
                uri = uri,
                title = title,
                artist = artist,
                artistId = artistId,
                album = album,
                albumId = albumId,
                track = track,
                duration = duration,
                folder = folder,
                fileName = fileName,
                coverUri = coverUri
            )
        } catch (cancellationException: CancellationException) {
            // Rethrown so that cancelling the coroutine is not swallowed by the general catch
            // below.
            throw cancellationException
        } catch (exception: Exception) {
            null
        }
    }

    private fun getSongsQuery(
        albumIdFilter: Long?,
        artistIdFilter: Long?,
        pathFilter: String?
    ) = ContentResolverUtils.Query(
        contentLocation = MEDIASTORE_SONGS_URI,
        projection = PROJECTION,
        selection = buildList {
            // Keeps only rows that MediaStore flags as music.
            add("${MediaStore.Audio.Media.IS_MUSIC}!=0")
            excludedFolders.forEach {
                add("LOWER(${MediaStore.Audio.Media.DATA}) NOT LIKE '%${it.lowercase()}%'")
            }
            // Only one filter goes into the SQL, with album taking precedence over artist and
            // artist over path.
            if (albumIdFilter != null) {
                add("${MediaStore.Audio.Media.ALBUM_ID}=?")
            } else if (artistIdFilter != null) {
                add("${MediaStore.Audio.Media.ARTIST_ID}=?")
            } else if (!pathFilter.isNullOrBlank()) {
                // Backslash is the escape character, so the path argument below can match `%` and
                // `_` literally.
                add("${MediaStore.Audio.Media.DATA} LIKE ? ESCAPE '\\'")
            }
        }.joinToString(" AND "),
        selectionArgs = arrayOf(
            albumIdFilter?.toString(),
            artistIdFilter?.toString(),
            pathFilter?.takeIf { it.isNotBlank() }?.let {
                // For example, "/sdcard/my_band/" becomes "/sdcard/my\_band/%", which matches
                // files in that folder and all folders below it. Without the escape, `_` would
                // match any character.
                it.removeSuffix(File.separator)
                    .replace("\\", "\\\\")
                    .replace("%", "\\%")
                    .replace("_", "\\_") + File.separator + "%"
            }
        ).filterNotNull().takeIf { it.isNotEmpty() }?.toTypedArray()
    )

    private suspend fun groupAsAlbums(songs: List<Song>) = withContext(coroutineContext) {
        // Songs are grouped by albumId in list order. The album's artist, name and cover come from
        // its first song.
        buildMap { songs.forEach { getOrPut(it.albumId) { mutableListOf() }.add(it) } }.parallelMap { (albumId, songs) ->
            Album(
                id = albumId,
                uri = Uri.withAppendedPath(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, albumId.toString()),
                artist = songs.first().artist,
                name = songs.first().album,
                songs = songs,
                coverUri = songs.first().coverUri
            )
        }
    }

    private suspend fun groupAsArtist(songs: List<Song>) = withContext(coroutineContext) {
        // Each artist's albums are regrouped from that artist's songs only. An album shared by two
        // artists therefore appears under each of them, holding only that artist's tracks.
        buildMap { songs.forEach { getOrPut(it.artistId) { mutableListOf() }.add(it) } }.parallelMap { (artistId, songs) ->
            Artist(
                id = artistId,
                uri = Uri.withAppendedPath(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, artistId.toString()),
                name = songs.first().artist,
                albums = groupAsAlbums(songs),
                songsCount = songs.size,
                coverUri = songs.first().coverUri
            )
        }
    }

    suspend fun loadLocalMusic(
        albumIdFilter: Long? = null,
        artistIdFilter: Long? = null,
        pathFilter: String? = null
    ) = withContext(coroutineContext) {
        val query = getSongsQuery(albumIdFilter, artistIdFilter, pathFilter)
        val songs = mutableListOf<Song>()
        // Songs are appended in the order the cursor visits them. Rows where parseSong returns
        // null are left out.
        ContentResolverUtils.visitItems(contentResolver, query, coroutineContext) { cursor ->
            parseSong(cursor, query.contentLocation)?.let { songs.add(it) }
        }
        songs
    }

    suspend fun loadLocalMusicAlbums(artistIdFilter: Long? = null) = withContext(coroutineContext) {
        // With a filter, only that artist's albums are built.
        loadLocalMusic(artistIdFilter = artistIdFilter).let { groupAsAlbums(it) }
    }

    suspend fun loadLocalMusicArtists() = withContext(coroutineContext) {
        loadLocalMusic().let { groupAsArtist(it) }
    }

    suspend fun loadLocalMusicFolderTree(path: String? = null) = withContext(coroutineContext) {
        val songs = loadLocalMusic(pathFilter = path)
        // The keys are the distinct parent folders that hold at least one song.
        buildMusicFolderTrees(
            pathsOfSongs = songs.groupBy(Song::folder).keys.toList(),
            songsByPath = songs.groupBy(Song::folder),
        ).let {
            // A synthetic root with an empty path wraps the top-level trees, so pruning can start
            // from a single node.
            pruneMusicFolderTree(
                directory = MusicFolder(
                    path = "",
                    name = "",
                    subFolders = it,
                    files = emptyList()
                ),
                path = path.takeIf { it?.isNotBlank() == true }
            )
        }
    }

    private suspend fun buildMusicFolderTrees(
        pathsOfSongs: List<String>,
        songsByPath: Map<String, List<Song>>,
        parentPath: String? = null
    ): List<MusicFolder> = withContext(coroutineContext) {
        // For example, ["a/b", "a/c", "a"] groups to "a" → ["b", "c", null]. The recursion ends
        // when no sub-paths remain.
        pathsOfSongs
            .groupByPathRoot()
            .parallelMap { (pathRoot, subPaths) ->
            val path = (parentPath?.plus(File.separator) ?: "") + pathRoot
            val subFolders = buildMusicFolderTrees(
                pathsOfSongs = subPaths.filterNotNull(),
                songsByPath = songsByPath,
                parentPath = path
            )
            // A null sub-path means some song folder ends exactly at this path, so its songs
            // belong here.
            val filesInPath = if (null in subPaths) {
                (songsByPath[path] ?: emptyList())
            } else {
                emptyList()
            }
            MusicFolder(
                path = path,
                name = pathRoot,
                subFolders = subFolders,
                files = filesInPath.map {
                    MusicFolder.File(it.fileName, it)
                }
            )
        }
    }

    private fun List<String>.groupByPathRoot() = map { it.splitRootFromSubPath() }.groupBy(
        { it.first },
        { it.second }
    )

    /**
     * "x/y/z" gives ("x", "y/z"), "x" gives ("x", null), and an absolute "/x" gives ("", "x").
     */
    private fun String.splitRootFromSubPath() = split(File.separator).let {
        it.first() to it.takeUnless { it.size == 1 }?.drop(1)?.joinToString(File.separator)
    }

    /**
     * This method collapses the single sub-folder structures to the parent
     */
    private fun pruneMusicFolderTree(
        directory: MusicFolder,
        path: String?
    ): MusicFolder = if (directory.path == path) {
        // Stops at the requested folder even if it has only one child, so the caller gets exactly
        // that path.
        directory
    } else if (directory.songs.isNotEmpty()) {
        // A folder that holds songs is a real level and is never skipped.
        directory
    } else if (directory.subFolders.size != 1) {
        // With zero or several children there is nothing to collapse.
        directory
    } else {
        // Descends into the only child. For example, from the root it goes through "" and
        // "/storage" until it reaches the first folder that has songs or branches.
        pruneMusicFolderTree(directory.subFolders.first(), path)
    }
}
