package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Playlist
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
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

import org.koin.java.KoinJavaComponent

class MusicSearchPlaylistsListViewModel : ViewModel() {

    /**
     * Resolved from Koin lazily, on first access.
     */
    private val contentProviderSelector: IContentProviderSelector by KoinJavaComponent.inject(IContentProviderSelector::class.java)

    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData : LiveData<Boolean> = loadingHandler.loadingLiveData


    // 0. Backend contentProvider (alias dataSOurce)
    // Falls back to an empty list when the data source doesn't provide playlists
    private val allPlaylistsFlow: SharedFlow<List<Playlist<*>>> by lazy {
        (contentProviderSelector
            .selectedContentProvider.playlistsProvider?.allPlaylists
            ?: flowOf(emptyList()))
            .loadingUntilFirst( loadingHandler)
            .shareIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                replay = 1
            )
    }

    // 1. Added headers (to sort by 1st letter, for instance)

    fun setCurrentLocale(locale: Locale) {
        currentLocaleFlow.value = locale
    }

    /**
     * Must stay declared above playlistsWithHeadersFlow, because property initializers run in
     * declaration order and that flow reads this one. It stays null until setCurrentLocale is
     * called, so no headers are built before a locale is set.
     */
    private val currentLocaleFlow = MutableStateFlow<Locale?>(null)

    fun getLetterChooserContent() : LetterChooserContent {
        // The replay cache stays empty until the headers flow first emits, which gives an empty
        // chooser.
        val headers = playlistsWithHeadersFlow.replayCache.getOrNull(0) ?: emptyList()
        // Throws if setCurrentLocale was never called.
        return headers.getLetterChooserContent(currentLocaleFlow.value!!)
    }

    // Get the position of an item in the displayed list, from its header's text (if displayed in the list)
    fun getHeaderPosition(header: String) : Int {
        // The header is mapped to the first playlist under it, then to that playlist's position in
        // the item-only list. Returns -1 when the header is absent or nothing is cached yet.
        var foundIndex = playlistsWithHeadersFlow.replayCache.getOrNull(0)?.let {
            val indexInHeadersList = it.findHeaderIndex(header)
                .takeIf { it != -1 }
                ?.let { index ->
                    it[index+1]
                }
                ?.let { item ->
                    if(item is HeaderListItem.Item)
                  // indexOf matches by equality, so the first equal playlist wins.
                  playlistsListFlow.replayCache.getOrNull(0)?.indexOf(item.wrappedItem) ?: -1
                else null
            }
            indexInHeadersList
        }

        return foundIndex ?: -1
    }

    /**
     * replay = 1 keeps the last list readable through replayCache by the synchronous getters
     * above.
     */
    private val playlistsWithHeadersFlow: SharedFlow<List<HeaderListItem<Playlist<*>>>> =
        combine(
            allPlaylistsFlow, currentLocaleFlow.filterNotNull(),
            ::addHeaders
        )
            .shareIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                replay = 1
            )

    // 2. Item-only list
    // (instead of exposing the list with headers, we only expose the playlists, and the headers are shown by the fast-jump panel)
    // TODO refactor both these flow declarations into a parametrized generic method, as the sole difference is the map code ("list with headers" -> "filterIsInstance...")
    val playlistsListFlow : SharedFlow<List<Playlist<*>>> =
        playlistsWithHeadersFlow.map {
        // Flatten the GroupItems into only keeping the children of type Item
            it.filterIsInstance<HeaderListItem.Item<Playlist<*>>>().map { item -> item.wrappedItem }
        }.shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 1
        )


    // Sorts the playlists with the locale's collator and groups them under the buckets of the locale's alphabetic index
    private fun addHeaders(source: List<Playlist<*>>, userLocale: Locale) : List<HeaderListItem<Playlist<*>>> {
        // For example, if alpha and Bob fall in buckets A and B, the result is [Header A, alpha,
        // Header B, Bob].
        val indexerApi24 = getIndexApi24(userLocale)
        val comparator = indexerApi24.collator
        val sorted = source.sortedWith { o1, o2 -> comparator.compare(o1.name, o2.name) }

        // Group by explicit header names
        return sorted.groupBy { record -> indexerApi24.getBucketIndex(record.name).let { bucketIndex -> indexerApi24.toList().getOrNull(bucketIndex)?.label ?: indexerApi24.underflowLabel } }
            // Ensure content is always in the right order (and not in the alphabetical order of the labels of the buckets)
            .let { groupedSource ->
                indexerApi24.bucketLabels.distinct().mapNotNull { label ->
                    val groupRecords = groupedSource[label] ?: listOf()
                    // Empty buckets are dropped, so every header is followed by at least one item,
                    // which getHeaderPosition relies on.
                    groupRecords.takeIf { records -> records.isNotEmpty() }?.let { records -> label to records.toList() }
                }.toMap()
            }.map { entry ->
                (listOf(HeaderListItem.Header<Playlist<*>>(entry.key)) + entry.value.map { HeaderListItem.Item(it) })
            }.fold(mutableListOf()) { acc, current ->
                acc.addAll(current)
                (acc)
            }
    }


    /**
     * Asks the currently selected provider on every call, with no caching.
     */
    fun isContentPaginated() : Boolean = contentProviderSelector
        .selectedContentProvider.isContentPaginated
}
