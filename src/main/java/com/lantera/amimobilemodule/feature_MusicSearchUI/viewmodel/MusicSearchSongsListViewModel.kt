/*
 * Builds the song list screen's data: the selected provider's songs are shared with one replayed
 * value, combined with a locale set by the view, sorted with that locale's collator and flattened
 * into headers followed by their songs. A loading flag stays raised until the first song list
 * arrives. The letter chooser and header lookups read the latest replayed list synchronously, so
 * they see an empty list until both songs and a locale have arrived. Paging, playback and the
 * pagination flag are passed straight to whichever provider is selected when each call is made.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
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
import org.koin.java.KoinJavaComponent
import java.util.Locale

class MusicSearchSongsListViewModel : ViewModel() {
    private val contentProviderSelector: IContentProviderSelector by KoinJavaComponent.inject<IContentProviderSelector>(
        IContentProviderSelector::class.java
    )
    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    /**
     * Shared with replay 1 so new collectors get the last list at once; WhileSubscribed stops the
     * upstream when no one collects.
     */
    private val allSongsFlow: SharedFlow<List<Song<*>>> by lazy {
        contentProviderSelector
            .selectedContentProvider
            .musicProvider
            .getAllSongs()
            .loadingUntilFirst(this.loadingHandler)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)
    }

    /**
     * Stays null until setCurrentLocale is called, and the filterNotNull below holds back every
     * header list until then.
     */
    private val currentLocaleFlow = MutableStateFlow<Locale?>(null)

    val songsWithHeadersFlow: SharedFlow<List<HeaderListItem<Song<*>>>> = allSongsFlow
        .combine(currentLocaleFlow.filterNotNull())
        { songs, locale ->
            // Songs sorted with the locale's collator, grouped under the alphabetic index bucket labels
            val alphabeticIndex = getIndexApi24(locale)
            val collator = alphabeticIndex.collator
            // Sorting happens before grouping because groupBy keeps input order, so each bucket's
            // songs stay in collator order; a bucket index with no list entry falls back to the
            // underflow label.
            val songsByBucket = songs
                .sortedWith { o1, o2 ->
                    collator.compare(o1.label, o2.label)
                }
                .groupBy { song ->
                    alphabeticIndex.toList().getOrNull(alphabeticIndex.getBucketIndex(song.label))?.label
                        ?: alphabeticIndex.underflowLabel
                }
            // Walks the bucket labels in index order, drops empty buckets and emits each header
            // followed by its songs, e.g. Abba, alpha, Beta in English give Header A, Abba, alpha,
            // Header B, Beta.
            alphabeticIndex.bucketLabels
                .distinct()
                .associateWith { header -> songsByBucket[header].orEmpty() }
                .filterValues { songList -> songList.isNotEmpty() }
                .flatMap { (header, songList) ->
                    listOf(HeaderListItem.Header<Song<*>>(header)) + songList.map { HeaderListItem.Item(it) }
                }
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    fun setCurrentLocale(locale: Locale) {
        this.currentLocaleFlow.value = locale
    }

    fun getLetterChooserContent(): LetterChooserContent {
        // Requires setCurrentLocale to have been called first, since a null locale throws at the
        // non-null assertion.
        return songsWithHeadersFlow.replayCache.getOrNull(0).orEmpty().getLetterChooserContent(currentLocaleFlow.value!!)
    }

    fun getHeaderPosition(header: String): Int {
        // Uses the same replayed list, so before the first emission the lookup runs against an
        // empty list.
        return songsWithHeadersFlow.replayCache.getOrNull(0).orEmpty().findHeaderIndex(header)
    }

    /**
     * The call's result is not used here.
     */
    fun loadMoreItems() {
        contentProviderSelector
            .selectedContentProvider
            .musicProvider
            .getAllSongsNextPage()
    }

    /**
     * The third argument to the provider's player is always null from this path.
     */
    fun playSong(songs: List<Song<*>>, songToPlay: Song<*>) {
        contentProviderSelector
            .selectedContentProvider
            .player
            .playSong(songs, songToPlay, null)
    }

    fun isContentPaginated(): Boolean {
        return contentProviderSelector
            .selectedContentProvider
            .isContentPaginated
    }
}
