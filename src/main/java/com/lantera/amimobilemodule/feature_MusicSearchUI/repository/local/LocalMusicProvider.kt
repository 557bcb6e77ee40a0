/*
 * Adapts on-device music from LocalMusicRepository into the search UI's generic Song, Artist,
 * Album and Folder models, serving both the music and folder provider interfaces. Each getter
 * returns a cold flow that, only when collected, loads from the repository or the passed model and
 * emits one complete mapped list. Every mapped model keeps its local source object as
 * wrappedObject, so drill-down calls (artist albums, album songs, subfolder content) cast that
 * object back instead of querying the repository. The next-page calls do nothing. Both permission
 * requests share one storage-permission path that calls back only on grant.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local

import androidx.fragment.app.FragmentActivity

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Album
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Artist
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Folder
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.FolderContent
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicFolderProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.AskForReadStoragePermission
import com.lantera.amimobilemodule.feature_localmusic.model.Album as LocalAlbum
import com.lantera.amimobilemodule.feature_localmusic.model.Artist as LocalArtist
import com.lantera.amimobilemodule.feature_localmusic.model.MusicFolder
import com.lantera.amimobilemodule.feature_localmusic.model.Song as LocalSong
import com.lantera.amimobilemodule.feature_localmusic.repository.LocalMusicRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.koin.java.KoinJavaComponent.inject

class LocalMusicProvider : IMusicProvider, IMusicFolderProvider {
    /**
     * Resolved lazily through Koin on first access, so the repository must be registered before
     * any flow is collected.
     */
    private val localMusicRepository: LocalMusicRepository by inject(LocalMusicRepository::class.java)

    /**
     * Ids and cover uris are turned into strings with toString, and each mapper passes the source
     * object last so later calls can recover it by casting wrappedObject.
     */
    companion object Mappers {
        fun localSongMapper(localSong: LocalSong): Song<LocalSong> {
            return Song(localSong.id.toString(),
                localSong.title,
                localSong.artist,
                localSong.album,
                localSong.displayedTrack,
                localSong.duration,
                localSong.coverUri.toString(),
                localSong
            )
        }

        // The album count is taken from the size of the artist's albums list, while the song count
        // is copied as given.
        fun localArtistMapper(localArtist: LocalArtist): Artist<LocalArtist> {
            return Artist(localArtist.id.toString(),
                localArtist.name,
                localArtist.coverUri.toString(),
                localArtist.albums.size,
                localArtist.songsCount,
                localArtist)
        }

        fun localAlbumMapper(localAlbum: LocalAlbum): Album<LocalAlbum> {
            return Album(
                localAlbum.id.toString(),
                localAlbum.name,
                localAlbum.artist,
                localAlbum.coverUri.toString(),
                localAlbum
            )
        }

        // Maps only the folder's direct children: subfolders become Folder entries wrapping their
        // MusicFolder for later expansion, files become songs, and any other entry is dropped by
        // mapNotNull. For example, two subfolders and three files yield five entries in their
        // original order.
        fun localFolderContentMapper(localFolder: MusicFolder): List<FolderContent> {
            return localFolder.content.mapNotNull { localFolderContent ->
                when (localFolderContent) {
                    is MusicFolder -> Folder(localFolderContent.path, localFolderContent.name, null, localFolderContent)
                    is MusicFolder.File -> localSongMapper(localFolderContent.song)
                    else -> null
                }
            }
        }
    }

    private fun askForReadStoragePermission(activity: FragmentActivity, onPermissionGranted: () -> Unit) {
        // The callback receives whether permission was granted; on denial nothing happens and
        // onPermissionGranted is never invoked.
        AskForReadStoragePermission(activity) {
            if (it) {
                onPermissionGranted()
            }
        }
    }

    override fun askForMusicPermissions(activity: FragmentActivity, onPermissionGranted: () -> Unit) {
        askForReadStoragePermission(activity, onPermissionGranted)
    }

    override fun askForFoldersPermissions(activity: FragmentActivity,
                                          onPermissionGranted: () -> Unit) {
        askForReadStoragePermission(activity, onPermissionGranted)
    }

    override fun getAllSongs(): Flow<List<Song<*>>> {
        return flow {
            // Every collection reloads the whole library and emits it in a single list.
            val localSongs = localMusicRepository.loadLocalMusic()
            emit(localSongs.map { localSongMapper(it) })
        }
    }

    override fun getAllSongsNextPage() {
        // NOP
    }

    override fun getAllArtists(): Flow<List<Artist<*>>> {
        return flow {
            val localArtists = localMusicRepository.loadLocalMusicArtists()
            emit(localArtists.map { localArtistMapper(it) })
        }
    }

    override fun getAllArtistsNextPage() {
        // NOP
    }

    override fun getArtistAlbums(artist: Artist<*>): Flow<List<Album<*>>> {
        return flow {
            val localArtist = artist.wrappedObject as? LocalArtist
            // If the artist was not built by this provider the cast yields null and an empty list
            // is emitted instead of failing.
            emit(localArtist?.albums?.map { localAlbumMapper(it) } ?: listOf())
        }
    }

    override fun getArtistAlbumsNextPage(artist: Artist<*>) {
        // NOP
    }

    override fun getAllAlbums(): Flow<List<Album<*>>> {
        return flow {
            val localAlbums = localMusicRepository.loadLocalMusicAlbums()
            emit(localAlbums.map { localAlbumMapper(it) })
        }
    }

    override fun getAllAlbumsNextPage() {
        // NOP
    }

    override fun getAlbumSongs(album: Album<*>): Flow<List<Song<*>>> {
        return flow {
            val localAlbum = album.wrappedObject as? LocalAlbum
            // Same cast rule as for artists: albums from another provider give an empty list.
            emit(localAlbum?.songs?.map { localSongMapper(it) } ?: listOf())
        }
    }

    override fun getAlbumSongsNextPage(album: Album<*>) {
        // NOP
    }

    override fun getRootFolderContent(): Flow<List<FolderContent>> {
        return flow {
            // The full folder tree is loaded on each collection, but only the root's immediate
            // children are emitted.
            val rootFolder = localMusicRepository.loadLocalMusicFolderTree()
            emit(localFolderContentMapper(rootFolder))
        }
    }

    override fun getRootFolderContentNextPage() {
        // NOP
    }

    override fun getSubFolderContent(folder: Folder<*>): Flow<List<FolderContent>> {
        return flow {
            val localFolder = folder.wrappedObject as? MusicFolder
            // Expands one level using the MusicFolder wrapped when the parent was mapped; a
            // foreign Folder yields an empty list.
            emit(localFolder?.let { localFolderContentMapper(localFolder) } ?: listOf())
        }
    }

    override fun getSubFolderContentNextPage(folder: Folder<*>) {
        // NOP
    }
}
