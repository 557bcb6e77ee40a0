/*
 * Loads and plays an album's songs through whichever content provider is selected. getSongsOfAlbum
 * returns a flow of the album's songs sorted by track number, loadMoreItems requests further
 * pages, and playSong hands a song list to the provider's player. Loading state from the song flow
 * is published through loadingLiveData.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Album
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.sortSongsByTrackNumber
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProviderSelector
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.loadingUntilFirst
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent.inject

class MusicSearchAlbumDetailsViewModel : ViewModel() {

    private val contentProviderSelector: IContentProviderSelector by inject(IContentProviderSelector::class.java)
    private val loadingHandler = LoadingEventHandler()

    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    fun getSongsOfAlbum(album: Album<*>): Flow<List<Song<*>>> {
        // The provider is looked up once per call, so a later provider switch does not change a
        // flow that was already returned.
        val fullSongsList = contentProviderSelector.selectedContentProvider.musicProvider.getAlbumSongs(album)

        return fullSongsList.map { sortSongsByTrackNumber(it) }.loadingUntilFirst(loadingHandler)
    }

    fun loadMoreItems(album: Album<*>) {
        // The selected provider is resolved again here, so paging goes to whichever provider is
        // current at this call.
        contentProviderSelector.selectedContentProvider.musicProvider.getAlbumSongsNextPage(album)
    }

    fun playSong(songs: List<Song<*>>, songToPlay: Song<*>, album: Album<*>) {
        contentProviderSelector.selectedContentProvider.player.playSong(
            songs,
            songToPlay,
            album.name,
        )
    }
}
