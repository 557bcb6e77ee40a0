/*
 * Adapts the SmartAudio media repository to the music and folder provider interfaces used by the
 * music search UI. Each list getter takes a repository Flow of SmartAudioMediaItem lists and maps
 * every emitted list, item by item, into Song, Artist, Album or FolderContent models through the
 * companion mappers. Each emission from the repository therefore yields one list of the same size
 * downstream. Each NextPage method forwards to the matching repository paging call with the same
 * artist, album or folder id, and leaves delivering further items to the repository. Permission
 * requests complete at once.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.smartaudio

import androidx.fragment.app.FragmentActivity

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Album
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Artist
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Folder
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.FolderContent
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicFolderProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicProvider
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioMediaRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioMediaItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.koin.java.KoinJavaComponent.inject

/**
 * Implementation of IMusicProvider for SmartAudioMedia mode
 */
class SmartAudioProvider : IMusicProvider, IMusicFolderProvider {

    /**
     * Resolved lazily through Koin on first access, so a SmartAudioMediaRepository definition must
     * be registered before any getter or NextPage method runs; if none is registered, that first
     * call throws.
     */
    private val smartAudioMediaRepository: SmartAudioMediaRepository by inject(SmartAudioMediaRepository::class.java)

    /**
     * The callback runs synchronously on the caller's thread before this method returns, and the
     * activity is never used.
     */
    override fun askForMusicPermissions(activity: FragmentActivity, onPermissionGranted: () -> Unit) {
        // No permission is requested; proceed directly
        onPermissionGranted()
    }

    /**
     * Same behaviour as askForMusicPermissions: the callback runs before return and the activity
     * is ignored.
     */
    override fun askForFoldersPermissions(activity: FragmentActivity, onPermissionGranted: () -> Unit) {
        // No permission is requested; proceed directly
        onPermissionGranted()
    }

    /**
     * Mapping happens per emission: a repository list of three items becomes a list of three Song
     * objects, and an empty list stays empty.
     */
    override fun getAllSongs(): Flow<List<Song<*>>> =
        smartAudioMediaRepository
            .getSongs()
            .map { smartAudioSongs ->
                smartAudioSongs.map { smartAudioSongMapper(it) }
            }

    /**
     * Returns nothing; callers keep collecting the Flow from getAllSongs and rely on the
     * repository to push the next page through it.
     */
    override fun getAllSongsNextPage() {
        smartAudioMediaRepository.getSongsNextPage()
    }

    override fun getAllArtists(): Flow<List<Artist<*>>> =
        smartAudioMediaRepository
            .getArtists()
            .map { smartAudioArtists ->
                smartAudioArtists.map { smartAudioArtistMapper(it) }
            }

    override fun getAllArtistsNextPage() {
        smartAudioMediaRepository.getArtistsNextPage()
    }

    /**
     * Only artist.id is passed on, so any Artist carrying the right id works, not just ones built
     * by smartAudioArtistMapper.
     */
    override fun getArtistAlbums(artist: Artist<*>): Flow<List<Album<*>>> =
        smartAudioMediaRepository
            .getAlbumsOfArtist(artist.id)
            .map { smartAudioAlbums ->
                smartAudioAlbums.map { smartAudioAlbumMapper(it) }
            }

    /**
     * Uses the same artist.id key as getArtistAlbums, so both calls address the same artist.
     */
    override fun getArtistAlbumsNextPage(artist: Artist<*>) {
        smartAudioMediaRepository.getAlbumsOfArtistNextPage(artist.id)
    }

    override fun getAllAlbums(): Flow<List<Album<*>>> =
        smartAudioMediaRepository
            .getAlbums()
            .map { smartAudioAlbums ->
                smartAudioAlbums.map { smartAudioAlbumMapper(it) }
            }

    override fun getAllAlbumsNextPage() {
        smartAudioMediaRepository.getAlbumsNextPage()
    }

    override fun getAlbumSongs(album: Album<*>): Flow<List<Song<*>>> =
        smartAudioMediaRepository
            .getSongsOfAlbum(album.id)
            .map { smartAudioSongs ->
                smartAudioSongs.map { smartAudioSongMapper(it) }
            }

    override fun getAlbumSongsNextPage(album: Album<*>) {
        smartAudioMediaRepository.getSongsOfAlbumNextPage(album.id)
    }

    override fun getRootFolderContent(): Flow<List<FolderContent>> =
        smartAudioMediaRepository
            .getFolders()
            .map { smartAudioFoldersOrSongs ->
                smartAudioFoldersOrSongs.map { smartAudioFolderContentMapper(it) }
            }

    override fun getRootFolderContentNextPage() {
        smartAudioMediaRepository.getFoldersNextPage()
    }

    /**
     * Entries under a subfolder can again be folders or songs, so the UI can descend one level per
     * call using each child folder's id.
     */
    override fun getSubFolderContent(folder: Folder<*>): Flow<List<FolderContent>> =
        smartAudioMediaRepository
            .getSubFolders(
                folder.id,
            ).map { smartAudioFoldersOrSongs ->
                smartAudioFoldersOrSongs.map { smartAudioFolderContentMapper(it) }
            }

    override fun getSubFolderContentNextPage(folder: Folder<*>) {
        smartAudioMediaRepository.getSubFoldersNextPage(folder.id)
    }

    companion object Mapper {
        /**
         * Only id and name are read; artist, album, track, duration and coverUrl are left null,
         * and wrappedObject keeps the source item reachable from the Song.
         */
        fun smartAudioSongMapper(smartAudioSong: SmartAudioMediaItem): Song<SmartAudioMediaItem> =
            Song(
                id = smartAudioSong.id,
                title = smartAudioSong.name,
                artist = null,
                album = null,
                track = null,
                duration = null,
                coverUrl = null,
                wrappedObject = smartAudioSong,
            )

        fun smartAudioArtistMapper(smartAudioArtist: SmartAudioMediaItem): Artist<SmartAudioMediaItem> =
            Artist(
                id = smartAudioArtist.id,
                name = smartAudioArtist.name,
                coverUrl = null,
                numberOfAlbums = null,
                numberOfTracks = null,
                wrappedObject = smartAudioArtist,
            )

        /**
         * The album's artist stays null even when it is reached through getArtistAlbums, because
         * only the item itself is passed in.
         */
        fun smartAudioAlbumMapper(smartAudioAlbum: SmartAudioMediaItem): Album<SmartAudioMediaItem> =
            Album(
                id = smartAudioAlbum.id,
                name = smartAudioAlbum.name,
                artist = null,
                coverUrl = null,
                wrappedObject = smartAudioAlbum,
            )

        /**
         * Chooses by isFolder: an item with isFolder true becomes a Folder, and any other item
         * becomes a Song. A single folder listing can therefore hold both kinds, in the
         * repository's order.
         */
        fun smartAudioFolderContentMapper(smartAudioFolderContent: SmartAudioMediaItem): FolderContent =
            if (smartAudioFolderContent.isFolder) {
                Folder(
                    id = smartAudioFolderContent.id,
                    name = smartAudioFolderContent.name,
                    coverUrl = null,
                    wrappedObject = smartAudioFolderContent,
                )
            } else {
                // Non-folder entries reuse the song mapper, so songs found by browsing folders
                // look the same as songs from getAllSongs.
                smartAudioSongMapper(smartAudioFolderContent)
            }
    }
}
