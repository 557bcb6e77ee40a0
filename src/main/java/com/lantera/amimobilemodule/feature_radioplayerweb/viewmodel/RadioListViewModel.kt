/*
 * Builds the station list for a radio player screen: the favorites first, then every station for
 * the locale, sorted and grouped under alphabetic index headers. `init` starts a coroutine on the
 * IO dispatcher that combines the repository's favorites flow with a localized label flow and
 * rebuilds the whole list on each emission. It posts the list to `stations` on the main thread and
 * keeps `letters` in step with the headers. `updateFavoriteStation` writes a new favorites list
 * through the repository, and the screen sees the change only through the favorites flow that
 * `init` collects.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.IRadioListModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListHeaderModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListModelView
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getIndexApi24
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import org.koin.java.KoinJavaComponent.inject
import java.util.Locale

class RadioListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Koin resolves the repository lazily, on first access.
     */
    private val radioPlayerRepository: RadioPlayerRepository by inject(RadioPlayerRepository::class.java)

    /**
     * Cache for the locale's stations; null until the first emission loads them, and never
     * refreshed afterwards, so later favorite changes reuse it without another fetch or loading
     * indicator.
     */
    private var stationsForLocale: List<Station>? = null

    val stations: LiveData<List<IRadioListModelView>> get() = _stations

    private val _stations = MutableLiveData<List<IRadioListModelView>>()

    /**
     * Header labels of the non-empty letter groups in display order, excluding the favorites
     * header; assigned on the IO thread just before the matching list is posted.
     */
    var letters: List<String> = emptyList()
        private set

    // Error handling
    private var errorHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    // Loading handling
    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    /**
     * `isReorderRequired` only feeds the favorites header's reorder flag.
     */
    fun init(isReorderRequired: Boolean) {
        // An exception anywhere in the pipeline goes to the error handler's coroutine handler,
        // which reports it through `errorSharedFlow` and ends this collection.
        viewModelScope.launch(Dispatchers.IO + errorHandler.coroutineExceptionHandler) {
            combine(
                radioPlayerRepository.getFavoriteStationsStateFlow(),
                LabelManager.getLabelFlow("RP_03")
            ) { stations, label -> Pair(stations, label) }
                .collect { (favoritesStations, favoritesLabel) ->
                    val letters = mutableListOf<String>()
                    val favorites = mutableListOf<IRadioListModelView>()

                    // The favorites section keeps the repository's order and is not sorted.
                    favoritesStations.forEach { station ->
                        favorites.add(RadioListModelView(true, station))
                    }

                    // Get stations if they are not already in memory, otherwise use the in memory ones
                    val stationsForLocale = this@RadioListViewModel.stationsForLocale ?: loadingHandler.loadingBrace {
                        // Only this first fetch is wrapped in the loading brace; `first()` takes a
                        // single emission of the locale flow.
                        radioPlayerRepository.getStationsForLocaleFlow().first().also { this@RadioListViewModel.stationsForLocale = it }
                    }

                    // sort all station using alphabetical order
                    val locale = Locale.getDefault()
                    val indexApi24 = getIndexApi24(locale)
                    val collator = indexApi24.collator
                    val sortedStations = stationsForLocale
                        .sortedWith(Comparator { a, b -> collator.compare(a.name ?: "", b.name ?: "") })

                    // group all station depending on their name's index label
                    val groupedStations: MutableMap<String, MutableList<Station>> = mutableMapOf()
                    for (station in sortedStations) {
                        val name = station.name ?: ""
                        // get an indexed label
                        val bucketIndex = indexApi24.getBucketIndex(name)
                        // A bucket index outside the index's list falls back to the underflow
                        // label, so every station lands in some group.
                        val bucketLabel = indexApi24.toList().getOrNull(bucketIndex)?.label ?: indexApi24.underflowLabel
                        val stationsList = groupedStations.getOrPut(bucketLabel) { mutableListOf() }
                        stationsList.add(station)
                    }

                    // clean-up station groups (remove empty groups)
                    val sortedGroup = indexApi24.bucketLabels.distinct()
                        .associate { Pair(it, groupedStations[it] ?: emptyList()) }
                        .filter { it.value.isNotEmpty() }

                    // generate the entire list
                    val result = mutableListOf<IRadioListModelView>()
                    sortedGroup.forEach { (header, stations) ->
                        val stationHeader = RadioListHeaderModelView(header)
                        // Each `letters` entry matches a header in `result`, so
                        // `getHeaderPosition` can locate it.
                        letters.add(stationHeader.header)
                        result.add(stationHeader)
                        stations.forEach { station ->
                            result.add(RadioListModelView(favoritesStations.contains(station), station))
                        }
                    }

                    this@RadioListViewModel.letters = letters

                    // add the header before the favorites stations
                    if (favorites.isNotEmpty()) {
                        // The favorites header goes at index 0, and reorder is offered only with
                        // two or more favorites; with exactly one favorite the flag is false even
                        // when `isReorderRequired` is true.
                        favorites.add(0, RadioListHeaderModelView(favoritesLabel, true, isReorderRequired && favorites.size > 1))
                    }

                    // `LiveData.value` must be set on the main thread, hence the switch from IO.
                    withContext(Dispatchers.Main) {
                        // The final order is the favorites header, the favorites, then each letter
                        // header followed by its stations.
                        _stations.value = favorites + result
                    }
                }
        }
    }

    /**
     * @return the position of the given header in the station list or -1 if not found
     */
    fun getHeaderPosition(header: String): Int =
        stations.value?.indexOfFirst { it is RadioListHeaderModelView && it.header == header } ?: -1

    /**
     * @return true if the station has been added to or removed from the favorites list,
     * otherwise false when the repository does not allow the change
     */
    fun updateFavoriteStation(item: RadioListModelView): Boolean {
        // `isFavorite` is the state captured when the row was built, and it decides whether this
        // call removes or adds.
        if (item.isFavorite) {
            // When the repository refuses, nothing changes; otherwise the filter drops every entry
            // equal to the item's station.
            if (!radioPlayerRepository.canRemoveStationFromFavorite()) {
                return false
            }

            // remove the station
            radioPlayerRepository.setFavoriteStations(radioPlayerRepository.getFavoriteStationsStateFlow().value.filter { it != item.station })
        } else {
            // When allowed, the station is appended, so it shows last in the favorites section on
            // the next rebuild.
            if (!radioPlayerRepository.canAddStationToFavorite()) {
                return false
            }

            // add the station
            radioPlayerRepository.setFavoriteStations(radioPlayerRepository.getFavoriteStationsStateFlow().value + item.station)
        }

        // Station has been updated
        return true
    }

    /**
     * @return true if a station can be removed from the favorites
     */
    fun canRemoveStation() = radioPlayerRepository.canRemoveStationFromFavorite()
}
