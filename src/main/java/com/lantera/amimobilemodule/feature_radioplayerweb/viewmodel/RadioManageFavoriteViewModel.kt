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
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import org.koin.java.KoinJavaComponent.inject
import java.util.Locale

/**
 * ViewModel used to manage the personal radios
 */
class RadioManageFavoriteViewModel(application: Application) :
    AndroidViewModel(application) {

    ///////////////////////////////////////////////
    // Class properties
    //
    private val radioPlayerRepository: RadioPlayerRepository by inject(RadioPlayerRepository::class.java)
    private val _stations = MutableLiveData<List<IRadioListModelView>>()
    val stations: LiveData<List<IRadioListModelView>>
        get() = _stations
    /**
     * An empty query disables filtering and shows the letter headers.
     */
    val searchMutableStateFlow = MutableStateFlow("")
    private var errorHandler = ErrorEventHandler()
    val errorSharedFlow = errorHandler.errorSharedFlow

    /** Title of the screen's toolbar, following the current labels. */
    val toolbarTitleFlow: Flow<String> = LabelManager.getLabelFlow("RP_06")
    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData = loadingHandler.loadingLiveData
    /**
     * This stays null until the first successful load.
     */
    private var stationsForLocale: List<Station>? = null

    //
    // Class properties
    ///////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////
    // public methods
    //
    /**
     * Class Initializers
     */
    init {
        // Loading stations
        viewModelScope.launch(Dispatchers.IO + errorHandler.coroutineExceptionHandler) {
            // combine emits again whenever either flow changes, and each emission rebuilds the
            // whole list. Both are StateFlows, so the first list appears once each holds a value.
            radioPlayerRepository.getFavoriteStationsStateFlow().combine(searchMutableStateFlow) { favoriteStations, search ->
                Pair(favoriteStations, search)
            }
                .collect { (favoriteStations, search) ->
                    val stations = stationsForLocale
                        ?: loadingHandler.loadingBrace {
                            // The locale station list is fetched once and cached, so later
                            // favorite or search changes skip the loading indicator. If this call
                            // throws, the cache stays null and the next emission retries.
                            radioPlayerRepository.getStationsForLocaleFlow().first().apply {
                                stationsForLocale = this
                            }
                        }

                    // 1 - Filter by search
                    val filteredStations = stations.filter { station ->
                        search.isEmpty() || station.name?.contains(
                            search,
                            ignoreCase = true
                        ) == true
                    }

                    // 2 - Order by alphabetic order
                    // --------------------------------------------------------------------------------------
                    // ---- Don't use sortedBy because this method isn't reliable ! ----
                    // --- sortedBy don't use collator so, Accent (like À, É, Ç ...) etc are not sorted in the right order ! ---
                    // --------------------------------------------------------------------------------------
                    val currentLocale = Locale.getDefault()
                    val currentLocalIndexLabels = getIndexApi24(currentLocale)
                    val localeCollator = currentLocalIndexLabels.collator
                    // A null name compares as an empty string, which sorts before named stations.
                    val orderedStations = filteredStations.sortedWith { station1, station2 ->
                        localeCollator.compare(station1.name.orEmpty(), station2.name.orEmpty())
                    }

                    // 3 - Create buckets
                    val mapStation = mutableMapOf<String, MutableList<Station>>()
                    orderedStations
                        .forEach { station ->
                            // Bucket label of the station name, underflow label when no bucket matches
                            val bucketIndex = currentLocalIndexLabels.getBucketIndex(station.name.orEmpty())
                            // An index outside the label list falls back to the underflow label,
                            // so every station lands in some bucket.
                            val nameBucket = currentLocalIndexLabels.toList().getOrNull(bucketIndex)?.label
                                ?: currentLocalIndexLabels.underflowLabel
                            if (!mapStation.containsKey(nameBucket)) {
                                mapStation[nameBucket] = mutableListOf()
                            }
                            mapStation[nameBucket]?.add(station)
                        }

                    // 4 - Fill buckets with mapStation and remove empty buckets
                    val cleanedMap = currentLocalIndexLabels.bucketLabels.distinct()
                        .associateWith { mapStation[it] ?: emptyList() }
                        .filter { it.value.isNotEmpty() }

                    // 5- Create the station list with header for each new letter
                    // (if not filtered)
                    val dataStations = mutableListOf<IRadioListModelView>()
                    // associateWith keeps the order of bucketLabels, so headers follow the
                    // locale's alphabet. Stations inside a bucket keep the collator order from
                    // step 2.
                    cleanedMap.forEach { entry: Map.Entry<String, List<Station>> ->
                        // Create header (if not filtered)
                        if (search.isEmpty()) {
                            dataStations += RadioListHeaderModelView(entry.key)
                        }
                        // Create station row
                        entry.value.forEach { station ->
                            dataStations += RadioListModelView(
                                isFavorite = favoriteStations.contains(station),
                                station = station
                            )
                        }
                    }
                    //Create first line to display the search field
                    if (search.isNotEmpty() && dataStations.isNotEmpty()) {
                        // The blank header is added only when a search has results. An empty
                        // search result gives an empty list.
                        dataStations.add(0, RadioListHeaderModelView(""))
                    }
                    // LiveData.value may only be set on the main thread, and this collector runs
                    // on IO.
                    withContext(Dispatchers.Main) {
                        _stations.value = dataStations
                    }
                }
        }
    }

    /*
     * Update the station status as a favorite according to the item value
     */
    fun updateFavoriteStation(item: RadioListModelView): Boolean {
        // isFavorite reflects the favorites at the time the row was built, while the lists below
        // are read fresh from the repository.
        val favorite = item.isFavorite
        if (favorite) {
            //User want to remove a station
            if (!radioPlayerRepository.canRemoveStationFromFavorite()) {
                // Between the user action and view update, this is the repository that decides
                // if a station is still in the user's favorites, therefore we can't suppose to delete a station only because
                // the user pressed the remove button
                return false
            }

            // filterNot drops every entry equal to the station, including any duplicates.
            val newFavorites =
                radioPlayerRepository.getFavoriteStationsStateFlow().value.filterNot { it == item.station }
            radioPlayerRepository.setFavoriteStations(newFavorites)
        } else {
            //User want to add a station
            if (!radioPlayerRepository.canAddStationToFavorite()) {
                // The repository decides whether another station can still be added to the user's favorites
                return false
            }

            // The station is appended without checking whether it is already present.
            radioPlayerRepository.setFavoriteStations(radioPlayerRepository.getFavoriteStationsStateFlow().value + item.station)
        }
        // true means the repository was asked to change. The visible list updates later through
        // favoriteStationsStateFlow.
        return true
    }

    fun canRemoveStation() = radioPlayerRepository.canRemoveStationFromFavorite()
    //
    // public methods
    //////////////////////////////////////////////////////////
}
