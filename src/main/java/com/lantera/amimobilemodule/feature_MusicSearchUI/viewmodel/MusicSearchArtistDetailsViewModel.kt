/*
 * Exposes one artist's albums as a flow sorted by title and forwards next-page requests, both
 * taken from whichever music provider is selected at call time. The album flow is wrapped with
 * loadingUntilFirst against a shared LoadingEventHandler, whose LiveData the UI observes for
 * loading state.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Album
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Artist
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.sortAlbumsByTitle
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProviderSelector
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.loadingUntilFirst
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent.inject

/**
 * View model for artist details
 */
class MusicSearchArtistDetailsViewModel : ViewModel() {
    /**
     * Resolved lazily through Koin. selectedContentProvider is read again on every call, so
     * switching providers affects only later calls.
     */
    private val contentProviderSelector: IContentProviderSelector by inject(IContentProviderSelector::class.java)

    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    /**
     * Get artist's albums
     */
    fun getAlbumsOfArtist(artist: Artist<*>): Flow<List<Album<*>>> {
        // Sorting is applied to every list the provider emits, not only the first.
        val flow = contentProviderSelector.selectedContentProvider.musicProvider.getArtistAlbums(artist).map { albums ->
            sortAlbumsByTitle(albums)
        }
        // Add loading
        return flow.loadingUntilFirst(loadingHandler)
    }

    /**
     * Get next items page
     */
    fun loadMoreItems(artist: Artist<*>) {
        // Any result is ignored. This only asks the current provider for another page of this
        // artist's albums.
        contentProviderSelector.selectedContentProvider.musicProvider.getArtistAlbumsNextPage(artist)

    }
}
