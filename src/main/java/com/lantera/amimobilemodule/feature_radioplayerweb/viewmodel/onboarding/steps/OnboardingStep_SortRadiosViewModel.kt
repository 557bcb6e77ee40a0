/*
 * Holds the station list for an onboarding step where the user reorders stations. init reads the
 * first list from a StateFlow on the IO dispatcher and wraps each Station in a
 * StationItemModelView. It then hands the result to loadStations on the main thread, which posts
 * FavoriteStationModelView entries, each flagged true, to favoriteStations. updatePosition swaps
 * entries in that list in place, and getFavoriteStationList reads the current order back.
 * Exceptions in init's coroutine go to errorHandler, whose events getErrorSharedFlow exposes.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.onboarding.steps

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.modelview.FavoriteStationModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.modelview.StationItemModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingStep_SortRadiosViewModel(application: Application) : AndroidViewModel(application) {
    private val _favoriteStations = MutableLiveData<List<FavoriteStationModelView>>()
    val favoriteStations: LiveData<List<FavoriteStationModelView>>
        get() = _favoriteStations
    val stepButtons: LiveData<Boolean> = MutableLiveData(true)

    private var errorHandler = ErrorEventHandler()
    private val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    fun getErrorSharedFlow(): Flow<ErrorEvent> {
        return errorSharedFlow
    }

    // Takes only the first station list emitted by the flow and loads it on the main thread
    fun init(stationListFlow: StateFlow<List<Station>>) {
        viewModelScope.launch(Dispatchers.IO + errorHandler.coroutineExceptionHandler) {
            stationListFlow
                .map { stationList ->
                    stationList.map { station ->
                        StationItemModelView(station.name, station.description, station.cover, station.rpuid, station)
                    }
                }
                .map { favStationList ->
                    withContext(Dispatchers.Main) {
                        loadStations(favStationList)
                    }
                    favStationList
                }
                .first()
        }
    }

    fun updatePosition(fromPosition: Int, toPosition: Int) {
        favoriteStations.value?.let {
            // The cast relies on loadStations posting a MutableList. Swapping 0 and 2 in [A, B, C]
            // gives [C, B, A] without posting a new value. Before any load the value is null and
            // nothing happens, and out-of-range indices throw IndexOutOfBoundsException.
            Collections.swap(it as MutableList<FavoriteStationModelView>, fromPosition, toPosition)
        }
    }

    fun loadStations(list: List<StationItemModelView>) {
        // toMutableList produces the mutable list that updatePosition casts and swaps.
        _favoriteStations.postValue(list.map { FavoriteStationModelView(it, true) }.toMutableList())
    }

    /**
     * Returns an empty list before anything is loaded, otherwise the stations in their current
     * swapped order.
     */
    fun getFavoriteStationList(): List<StationItemModelView> =
        favoriteStations.value.orEmpty().map { it.station }
}
