/*
 * Turns the selected content provider's albums into an alphabetically indexed list for the UI. The
 * album stream is combined with the locale passed to setCurrentLocale. It is then sorted by that
 * locale's collator and grouped under the index's bucket labels, with a header before each
 * non-empty group. A second stream drops the headers to give a flat album list, and
 * getHeaderPosition maps a header to a position in that flat list. Nothing is emitted until
 * setCurrentLocale has been called, because the locale stream starts as null and is filtered.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Album
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProviderSelector
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getIndexApi24
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserContent
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.findHeaderIndex
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.getLetterChooserContent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.loadingUntilFirst

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

import org.koin.java.KoinJavaComponent.inject

class MusicSearchAlbumsListViewModel : ViewModel() {
    private val contentProviderSelector: IContentProviderSelector by inject(IContentProviderSelector::class.java)

    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    /**
     * getAllAlbums is called once, when this flow is built during construction. The last list is
     * replayed to new subscribers, and upstream collection stops while there are none.
     */
    private val allAlbumsFlow by lazy {
        contentProviderSelector
            .selectedContentProvider
            .musicProvider
            .getAllAlbums()
            .loadingUntilFirst(loadingHandler)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)
    }

    /**
     * The null start value keeps the combined list from emitting until a real locale arrives.
     */
    private val currentLocaleFlow = MutableStateFlow<Locale?>(null)
    private val albumsWithHeadersFlow = combine(
        allAlbumsFlow,
        currentLocaleFlow.filterNotNull()
    ) { albums, locale ->
        val localeBasedIndex = getIndexApi24(locale)
        val localeBasedCollator = localeBasedIndex.collator
        albums
            .sortedWith { album1, album2 -> localeBasedCollator.compare(album1.name, album2.name) }
            .groupBy { album ->
                localeBasedIndex.run { toList().getOrNull(getBucketIndex(album.name))?.label ?: underflowLabel }
            }
            .let { albumsByIndexLabel ->
                // Order the groups by the index's bucket labels and keep only the non-empty ones
                localeBasedIndex.bucketLabels
                    .distinct()
                    .associateWith { label -> albumsByIndexLabel[label] ?: listOf() }
                    .filter { entry -> entry.value.isNotEmpty() }
                    .flatMap { (indexLabel, albums) ->
                        listOf<HeaderListItem<Album<*>>>(HeaderListItem.Header(indexLabel)) + albums.map { album -> HeaderListItem.Item(album) }
                    }
            }
        }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Items keep their order from the header list, so in the example Blue sits at index 2 here.
     */
    val albumsListFlow: SharedFlow<List<Album<*>>> = albumsWithHeadersFlow
        .map { headersList ->  headersList.filterIsInstance<HeaderListItem.Item<*>>().map { it.wrappedItem as Album<*> } }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    fun setCurrentLocale(locale: Locale) {
        currentLocaleFlow.value = locale
    }

    /**
     * Throws if setCurrentLocale was never called, and gives content for an empty list before the
     * first emission.
     */
    fun getLetterChooserContent(): LetterChooserContent =
        (albumsWithHeadersFlow.replayCache.getOrNull(0) ?: listOf()).getLetterChooserContent(currentLocaleFlow.value!!)

    /**
     * Takes the item right after the header and returns its index in the flat list, so header B
     * gives 2 in the example. Returns -1 before the first emission or for an unknown header.
     */
    fun getHeaderPosition(header: String): Int = albumsWithHeadersFlow.replayCache.getOrNull(0)?.let { headersList ->
        headersList
            .findHeaderIndex(header)
            .takeIf { it != -1 }?.let { index ->
                ((headersList[index + 1] as? HeaderListItem.Item<Album<*>>)?.run {
                    (albumsListFlow.replayCache.getOrNull(0) ?: listOf()).indexOf(wrappedItem)
                })
            }
    } ?: -1

    /**
     * Nothing is returned here, so the lists change only if allAlbumsFlow emits again.
     */
    fun loadMoreItems() { contentProviderSelector.selectedContentProvider.musicProvider.getAllAlbumsNextPage() }

    fun isContentPaginated() = contentProviderSelector.selectedContentProvider.isContentPaginated
}
