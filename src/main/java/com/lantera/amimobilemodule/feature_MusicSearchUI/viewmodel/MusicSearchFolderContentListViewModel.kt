/*
 * Backs a screen that lists the content of one music folder, filters it to one alphabetic bucket,
 * loads more pages and starts playback. Calling loadContentOfFolder changes selectedFolderFlow,
 * which switches folderContentFlow to the provider's content for that folder. That flow starts
 * eagerly and keeps the latest list. filteredFolderContentFlow adds the header filter and locale
 * to that list. setCurrentLocale must run first: until then the filtered flow emits nothing and
 * getLetterChooserContent throws.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.basics_common.commons.utils.Optional
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Folder
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.FolderContent
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProviderSelector
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getIndexApi24
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserBucket
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserContent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.loadingUntilFirst

import java.util.Locale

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

internal class MusicSearchFolderContentListViewModel : ViewModel() {

    private val contentProviderSelector: IContentProviderSelector by KoinJavaComponent.inject(IContentProviderSelector::class.java)
    /**
     * Read once when the view model is built, so a later change of the selector's choice does not
     * reach this instance.
     */
    internal val contentProvider: IContentProvider = contentProviderSelector.selectedContentProvider

    private val loadingHandler = LoadingEventHandler()
    /**
     * Loading shows from the start until folderContentFlow emits its first list.
     */
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    /**
     * Empty means nothing has been requested yet and yields no content at all, while Value(null)
     * means the root folder.
     */
    private val selectedFolderFlow = MutableStateFlow<Optional<Folder<*>?>>(Optional.Empty())
    private val folderContentFlow: SharedFlow<List<FolderContent>> = selectedFolderFlow
        .flatMapLatest {
            // flatMapLatest cancels the previous folder's flow as soon as a new selection arrives,
            // so results from an older folder are not emitted.
            when (it) {
                is Optional.Empty -> emptyFlow()
                is Optional.Value -> {
                    val selectedFolder = it.content
                    // Without a folders provider the screen gets an empty list rather than staying
                    // in the loading state.
                    contentProvider.foldersProvider?.let { foldersProvider ->
                        // Falls back to the root folder when no folder is selected or the folder has no content flow
                        (selectedFolder?.let { folder -> foldersProvider.getSubFolderContent(folder) } ?: foldersProvider.getRootFolderContent())
                            ?: flowOf(emptyList())
                    } ?: flowOf(emptyList())
                }
            }
        }
        .loadingUntilFirst(loadingHandler)
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * Null means no filter: every item is shown, without headers.
     */
    private val headerFilterFlow = MutableStateFlow<String?>(null)
    /**
     * Null until setCurrentLocale runs; filterNotNull holds back the combine until a locale
     * exists.
     */
    private val currentLocaleFlow = MutableStateFlow<Locale?>(null)
    val filteredFolderContentFlow: Flow<List<HeaderListItem<FolderContent>>> =
        combine(folderContentFlow, headerFilterFlow, currentLocaleFlow.filterNotNull()) { songList, headerFilter, locale ->
            fun List<FolderContent>.buildHeaderFilterItems(locale: Locale): Map<String, List<FolderContent>> {
                // Items are sorted with the index's collator, so ordering and bucket choice follow
                // the same locale rules.
                val indexApi24 = getIndexApi24(locale)
                val collator = indexApi24.collator
                val labelComparator = Comparator<FolderContent> { item1, item2 -> collator.compare(item1.label, item2.label) }

                // Group the items by the bucket label of the alphabetic index, keeping every bucket label
                return this
                    .sortedWith(labelComparator)
                    .groupBy { indexApi24.toList().getOrNull(indexApi24.getBucketIndex(it.label))?.label ?: indexApi24.underflowLabel }
                    .let { filterItemsByHeaderMap ->
                        indexApi24
                            .bucketLabels
                            .distinct()
                            .associateWith { label -> filterItemsByHeaderMap[label] ?: emptyList() }
                    }
            }

            // With a filter, the result is one header followed by that bucket's items in sorted
            // order. A filter that names no bucket yields only the header.
            if (headerFilter != null) {
                listOf(HeaderListItem.Header<FolderContent>(headerFilter)) +
                        songList
                            .buildHeaderFilterItems(locale)
                            .let { filterItems -> filterItems[headerFilter] ?: emptyList() }
                            .map { HeaderListItem.Item(it) }
            } else {
                // Without a filter, items keep the provider's order and are not sorted.
                songList.map { HeaderListItem.Item(it) }
            }
        }

    /**
     * The default null selects the root folder.
     */
    fun loadContentOfFolder(folder: Folder<*>? = null) {
        selectedFolderFlow.value = Optional.Value(folder)
    }

    fun setCurrentLocale(locale: Locale) {
        currentLocaleFlow.value = locale
        // The filter is cleared because bucket labels depend on the locale and an old label may
        // not exist in the new one.
        headerFilterFlow.value = null
    }

    fun getLetterChooserContent(): LetterChooserContent {
        // Throws if setCurrentLocale has not been called yet.
        val indexApi24 = getIndexApi24(currentLocaleFlow.value!!)
        val collator = indexApi24.collator
        val labelComparator = Comparator<FolderContent> { item1, item2 -> collator.compare(item1.label, item2.label) }

        // Uses the last emitted list. Before any emission the list is empty, so every bucket is
        // reported as having no items.
        return folderContentFlow.replayCache.getOrNull(0).orEmpty()
            .sortedWith(labelComparator)
            .groupBy { indexApi24.toList().getOrNull(indexApi24.getBucketIndex(it.label))?.label ?: indexApi24.underflowLabel }
            .let { filterItemsByHeaderMap ->
                indexApi24
                    .bucketLabels
                    .distinct()
                    .associateWith { label -> filterItemsByHeaderMap[label] ?: emptyList() }
            }
            .map { (label, artists) -> LetterChooserBucket(label, artists.isNotEmpty()) }
            .let { letterChooserBuckets -> LetterChooserContent(letterChooserBuckets) }
    }

    fun setHeaderFilter(headerFilter: String?) {
        // For paginated content the call is ignored and the previous filter stays in place.
        if (!isContentPaginated())
            headerFilterFlow.value = headerFilter
    }

    /**
     * Does nothing unless content is paginated, a folders provider exists and a folder or the root
     * has been selected.
     */
    fun loadMoreItems() {
        if (isContentPaginated()) {
            contentProvider.foldersProvider?.let { foldersProvider ->
                val selectedFolderValue = selectedFolderFlow.value as? Optional.Value

                if (selectedFolderValue != null) {
                    val selectedFolder = selectedFolderValue.content

                    // Follows the same choice as folderContentFlow: a selected folder pages its
                    // sub-content, while null pages the root.
                    if (selectedFolder != null) {
                        foldersProvider.getSubFolderContentNextPage(selectedFolder)
                    } else {
                        foldersProvider.getRootFolderContentNextPage()
                    }
                }
            }
        }
    }

    fun playSong(songToPlay: Song<*>) {
        (selectedFolderFlow.value as? Optional.Value)?.let { selectedFolderValue ->
            val selectedFolder = selectedFolderValue.content
            // The root folder has no name, so a label looked up by key is used as the source name.
            val sourceName = selectedFolder?.name ?: LabelManager.getLabel("LI_05")
            // The play queue holds only the Song entries of the last emitted list. If nothing has
            // been emitted, or no selection was ever made, no song is played.
            val allSongs = folderContentFlow.replayCache.getOrNull(0)?.filterIsInstance<Song<*>>()

            if (allSongs != null) {
                contentProvider.player.playSong(allSongs, songToPlay, sourceName)
            }
        }
    }

    /**
     * The provider's flag is read again on every call and is not cached.
     */
    fun isContentPaginated() = contentProvider.isContentPaginated
}
