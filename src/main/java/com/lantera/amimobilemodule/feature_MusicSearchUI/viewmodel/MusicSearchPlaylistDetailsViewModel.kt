/*
 * Loads the songs of a selected playlist and exposes them either whole or narrowed to one
 * alphabetic-index bucket. Setting a playlist through loadSongsOfPlaylist drives a shared flow
 * that replays the latest entry list. That list feeds the filtered list flow, the letter chooser
 * and playback. setCurrentLocale must run before filteredPlaylistEntriesFlow emits or
 * letterChooserContent is read, because both need a locale. Header filters apply only to
 * unpaginated content, and next-page requests only to paginated content.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Playlist
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProviderSelector
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getIndexApi24
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserBucket
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserContent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.loadingUntilFirst

import java.util.Locale

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.shareIn

import org.koin.java.KoinJavaComponent

@OptIn(ExperimentalCoroutinesApi::class)
class MusicSearchPlaylistDetailsViewModel : ViewModel() {
    private val contentProviderSelector: IContentProviderSelector by KoinJavaComponent.inject(
        IContentProviderSelector::class.java
    )
    /**
     * The provider is read once at construction, so a later change in the selector does not reach
     * this view model.
     */
    private val contentProvider: IContentProvider = contentProviderSelector.selectedContentProvider

    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    private val selectedPlaylistFlow = MutableStateFlow<Playlist<*>?>(null)

    /**
     * flatMapLatest drops the previous playlist's entries as soon as a new playlist is set. A null
     * playlist emits nothing, while a provider without playlist support yields an empty list.
     * Eager sharing with replay 1 keeps the latest list in replayCache for letterChooserContent
     * and playSong.
     */
    private val allPlaylistEntriesFlow: SharedFlow<List<Song<*>>> = selectedPlaylistFlow.flatMapLatest { playlist ->
        playlist
            ?.let { contentProvider.playlistsProvider?.getPlaylistEntries(it) ?: flowOf(emptyList()) }
            ?: emptyFlow()
    }.loadingUntilFirst(
        loadingHandler
    ).shareIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        replay = 1
    )

    private val headerFilterFlow = MutableStateFlow<String?>(null)
    private val currentLocaleFlow = MutableStateFlow<Locale?>(null)

    /**
     * Null locales are filtered out, so nothing is emitted until setCurrentLocale runs.
     */
    val filteredPlaylistEntriesFlow: Flow<List<HeaderListItem<Song<*>>>> =
        combine(
            allPlaylistEntriesFlow,
            headerFilterFlow,
            currentLocaleFlow.filterNotNull()
        ) { allItems, headerFilter, locale ->
            if (headerFilter != null) {
                // With a filter, the result is a header followed by only that bucket's songs; an
                // unknown bucket name gives just the header.
                listOf<HeaderListItem<Song<*>>>(
                    HeaderListItem.Header(headerFilter)
                ) + buildLetterChooserBuckets(allItems, locale)[headerFilter].orEmpty().map {
                    HeaderListItem.Item(it)
                }
            } else {
                allItems.map { HeaderListItem.Item(it) }
            }
        }

    /**
     * Throws if read before setCurrentLocale, because of the non-null assertion on the locale.
     * Before the first entries arrive, every bucket is reported as empty.
     */
    val letterChooserContent: LetterChooserContent
        get() {
            val allSongs = allPlaylistEntriesFlow.replayCache.getOrNull(0).orEmpty()
            val currentLocale = currentLocaleFlow.value!!
            val buckets = buildLetterChooserBuckets(allSongs, currentLocale).map { (headerFilter, relatedItems) ->
                LetterChooserBucket(headerFilter, relatedItems.isNotEmpty())
            }
            return LetterChooserContent(buckets)
        }

    /**
     * Groups songs by the locale's alphabetic index, sorting first with the index's collator so
     * each bucket keeps collation order. Every distinct bucket label becomes a key, with an empty
     * list when no song falls in it.
     */
    private fun buildLetterChooserBuckets(allItems: List<Song<*>>, currentLocale: Locale): Map<String, List<Song<*>>> {
        val index = getIndexApi24(currentLocale)
        val comparator = index.collator
        val sortedItems = allItems.sortedWith { s1, s2 ->
            comparator.compare(s1.label, s2.label)
        }
        val bucketNamesWithItems = mutableMapOf<String, MutableList<Song<*>>>()
        for (item in sortedItems) {
            val bucketIndex = index.getBucketIndex(item.label)
            // A bucket index outside the index's list falls back to the underflow label.
            val labelItem = index.toList().getOrNull(bucketIndex)
            val bucketName = labelItem?.label ?: index.underflowLabel
            val bucketContent = bucketNamesWithItems.getOrPut(bucketName) { mutableListOf() }
            bucketContent.add(item)
        }
        return index.bucketLabels.distinct().associateWith { bucketNamesWithItems[it].orEmpty() }
    }

    fun loadSongsOfPlaylist(playlist: Playlist<*>) {
        selectedPlaylistFlow.value = playlist
    }

    fun setCurrentLocale(locale: Locale) {
        currentLocaleFlow.value = locale
        // Bucket names depend on the locale, so a filter from the previous locale is cleared.
        headerFilterFlow.value = null
    }

    fun setHeaderFilter(headerFilter: String?) {
        if (!isContentPaginated()) {
            headerFilterFlow.value = headerFilter
        }
        // Else: filtering instruction is ignored for paginated content
    }

    fun loadMoreItems() {
        // Returns without a request when no playlist is selected.
        if (isContentPaginated()) {
            contentProvider.playlistsProvider
                ?.getPlaylistEntriesNextPage(selectedPlaylistFlow.value ?: return)
        }
        // Else: nothing to do
    }

    fun playSong(songToPlay: Song<*>) {
        // Nothing plays until a playlist is selected and its first entry list has arrived. The
        // full list, not the filtered one, is passed to the player.
        val playlistLabel = selectedPlaylistFlow.value?.name ?: return
        val playlistContent = allPlaylistEntriesFlow.replayCache.getOrNull(0) ?: return
        contentProvider.player.playSong(playlistContent, songToPlay, playlistLabel)
    }

    fun isContentPaginated() = contentProvider.isContentPaginated

}
