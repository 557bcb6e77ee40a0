/*
 * Gives paged browsing of songs, artists, albums and folders, and can ask the injected
 * SmartAudioRepository to use a chosen item. Each top-level list has one lazily built container:
 * callers collect its valuesFlow and call fetchNextPage to ask for more. Child lists (an artist's
 * albums, an album's songs, a folder's subfolders) get one SmartAudioMediaContainer per id, cached
 * in a map. The flow and the next-page call for a given id share that cached container.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioAlbumsContainer
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioArtistsContainer
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioFoldersContainer
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioMediaContainer
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioMediaItem
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioSongsContainer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * Interface to smart audio interface
 */
class SmartAudioMediaRepository(private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * Resolved through Koin on first access; only useMediaItem reads it.
     */
    private val smartAudioRepository by KoinJavaComponent.inject<SmartAudioRepository>(SmartAudioRepository::class.java)

    private val songsContainer by lazy {
        SmartAudioSongsContainer()
    }

    private val artistsContainer by lazy {
        SmartAudioArtistsContainer()
    }

    /**
     * Keyed by artist id and never cleared, so each per-artist container lasts as long as this
     * repository.
     */
    private val artistsMap by lazy {
        mutableMapOf<String, SmartAudioMediaContainer>()
    }

    private val albumsContainer by lazy {
        SmartAudioAlbumsContainer()
    }

    private val albumsMap by lazy {
        mutableMapOf<String, SmartAudioMediaContainer>()
    }

    private val foldersContainer by lazy {
        SmartAudioFoldersContainer()
    }

    private val foldersMap by lazy {
        mutableMapOf<String, SmartAudioMediaContainer>()
    }

    /**
     * songs
     */
    fun getSongs() = songsContainer.valuesFlow
    fun getSongsNextPage() = songsContainer.fetchNextPage()

    /**
     * artists and artist albums
     */
    fun getArtists() = artistsContainer.valuesFlow
    fun getArtistsNextPage() = artistsContainer.fetchNextPage()

    /**
     * getOrPut builds the container on the first request for an id, and later calls reuse it. For
     * example, getAlbumsOfArtist("a1") followed by getAlbumsOfArtistNextPage("a1") both reach the
     * same container, so pages fetched by the second call belong to the first call's flow.
     */
    fun getAlbumsOfArtist(artistId: String) = artistsMap.getOrPut(artistId) {
        SmartAudioMediaContainer(artistId)
    }.run {
        valuesFlow
    }

    /**
     * Order does not matter: calling this before getAlbumsOfArtist also creates the container for
     * the id.
     */
    fun getAlbumsOfArtistNextPage(artistId: String) = artistsMap.getOrPut(artistId) {
        SmartAudioMediaContainer(artistId)
    }.run {
        fetchNextPage()
    }

    /**
     * albums and album songs
     */
    fun getAlbums() = albumsContainer.valuesFlow
    fun getAlbumsNextPage() = albumsContainer.fetchNextPage()

    fun getSongsOfAlbum(albumId: String) = albumsMap.getOrPut(albumId) {
        SmartAudioMediaContainer(albumId)
    }.run {
        valuesFlow
    }

    fun getSongsOfAlbumNextPage(albumId: String) = albumsMap.getOrPut(albumId) {
        SmartAudioMediaContainer(albumId)
    }.run {
        fetchNextPage()
    }

    /**
     * folders and subfolders
     */
    fun getFolders() = foldersContainer.valuesFlow
    fun getFoldersNextPage() = foldersContainer.fetchNextPage()

    fun getSubFolders(folderId: String) = foldersMap.getOrPut(folderId) {
        SmartAudioMediaContainer(folderId)
    }.run {
        valuesFlow
    }

    fun getSubFoldersNextPage(folderId: String) = foldersMap.getOrPut(folderId) {
        SmartAudioMediaContainer(folderId)
    }.run {
        fetchNextPage()
    }

    /**
     * request useListViewItem
     */
    suspend fun useMediaItem(item: SmartAudioMediaItem) = withContext(defaultDispatcher) {
        smartAudioRepository.useListViewItem(item.id)
    }

}
