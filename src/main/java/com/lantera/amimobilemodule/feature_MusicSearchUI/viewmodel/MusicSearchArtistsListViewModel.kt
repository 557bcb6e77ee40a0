/*
 * Builds an alphabetically grouped artist list from two inputs: the selected provider's artists
 * and a locale set by the caller. The artists are sorted with that locale's collator, split into
 * index buckets and flattened into header and item rows. Nothing is emitted until setCurrentLocale
 * has been called once. The latest list stays in the shared flow's replay cache, which the letter
 * chooser and header lookup read synchronously.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Artist
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProviderSelector
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getIndexApi24
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserContent
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.findHeaderIndex
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.getLetterChooserContent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.loadingUntilFirst
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn
import org.koin.java.KoinJavaComponent.inject
import java.util.Locale

/**
 * View model for artist list
 */
class MusicSearchArtistsListViewModel : ViewModel() {
    /**
     * artistsWithHeadersFlow is initialized in the constructor and reads the lazy allArtistsFlow.
     * So the artist list comes from the provider selected when this view model is created.
     */
    private val contentProviderSelector: IContentProviderSelector by inject(IContentProviderSelector::class.java)
    private val loadingHandler = LoadingEventHandler()
    val  loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    // Helpers to localize artist list
    private val currentLocaleFlow = MutableStateFlow<Locale?>(null)

    /**
     * All artists
     */
    private val allArtistsFlow: SharedFlow<List<Artist<*>>> by lazy {
        // Add loading
        contentProviderSelector.selectedContentProvider.musicProvider.getAllArtists()
            .loadingUntilFirst(loadingHandler)
            .shareIn(
                viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                replay = 1
            )
    }

    /**
     * Artists sorted by letter
     */
    val artistsWithHeadersFlow: SharedFlow<List<HeaderListItem<Artist<*>>>> =
        allArtistsFlow
            .combine(currentLocaleFlow.filterNotNull()) { resource, locale ->
                val index = getIndexApi24(locale)
                // Prepare alphabetic index, then insert items
                val sortedArtists = resource.sortedWith(compareBy(index.collator) { it.name })
                // Groups the sorted artists by bucket label. Each per-label list keeps collator
                // order because artists are added in sorted sequence. For example, Adele, Bowie
                // and Abba give A -> [Abba, Adele] and B -> [Bowie].
                val mapOflist: MutableMap<String, MutableList<Artist<*>>> = mutableMapOf()
                sortedArtists.forEach { artist ->
                    val bukectIndex = index.getBucketIndex(artist.name)
                    // A bucket index with no matching bucket falls back to the underflow label.
                    val label =
                        index.toList().getOrNull(bukectIndex)?.label ?: index.underflowLabel
                    mapOflist.getOrPut(label) { mutableListOf() }.add(artist)
                }
                // Re-keys the groups in the index's own label order, so headers follow the
                // alphabet rather than the order in which labels first appeared. distinct drops
                // repeated labels.
                val allBucketsMap =
                    index.bucketLabels.distinct().associateWith { artistList ->
                        mapOflist[artistList] ?: emptyList()
                    }
                // List sorted by letters (with headers)
                val displayList = allBucketsMap.filter { (_, artists) -> artists.isNotEmpty() } // Keep non-empty headers
                    .flatMap { (letter, artists) ->
                        listOf(HeaderListItem.Header<Artist<*>>(letter)) + artists.map { item ->
                            HeaderListItem.Item(
                                item
                            )
                        }
                    }
                // Recomputed whenever either the artist list or the locale emits. The example
                // above yields Header A, Abba, Adele, Header B, Bowie, with empty letters left
                // out.
                displayList
            }
            .shareIn(viewModelScope, started = SharingStarted.WhileSubscribed(), replay = 1)

    fun setCurrentLocale(locale: Locale) {
        // Assigning a locale equal to the current one emits nothing, so the list is not rebuilt.
        currentLocaleFlow.value = locale
    }
    /**
     * Get letter chooser list
     */
    fun getLetterChooserContent() : LetterChooserContent {
        // Requires setCurrentLocale to have been called first, otherwise the !! throws. Before the
        // first list is built, it works on an empty list.
        return (artistsWithHeadersFlow.replayCache.getOrNull(0) ?: emptyList()).getLetterChooserContent(currentLocaleFlow.value!!)
    }

    /**
     * Get category index in the list
     */
    fun getHeaderPosition(header: String) : Int {
        // Searches the most recently built list, or an empty one if none has been built yet.
        return (artistsWithHeadersFlow.replayCache.getOrNull(0) ?: emptyList()).findHeaderIndex(header)
    }

    /**
     * Get next items page
     */
    fun loadMoreItems() {
        // Asks the currently selected provider for the next page. Nothing here waits for or
        // returns the result.
        contentProviderSelector.selectedContentProvider.musicProvider.getAllArtistsNextPage()
    }

    /**
     * Check whether list is paginated
     */
    fun isContentPaginated(): Boolean
        = contentProviderSelector.selectedContentProvider.isContentPaginated
}
