/*
 * Backs a screen for editing favorite radio stations. In init it combines the repository's
 * favorite-station flow with a header label and publishes row models to stations, with a header
 * row first whenever at least one favorite exists. updateFavoriteStation writes a new favorite
 * list to the repository, and the stations list is rebuilt each time the favorite flow emits.
 * Failures inside that collector reach errorSharedFlow through the error handler's coroutine
 * exception handler.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.IRadioListModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListHeaderModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListModelView
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent

class RadioConfigureViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Koin's inject is lazy, so the repository is resolved on first use rather than at
     * construction.
     */
    private val radioPlayerRepository: RadioPlayerRepository by KoinJavaComponent.inject(RadioPlayerRepository::class.java)

    private val _stations = MutableLiveData<List<IRadioListModelView>>()
    val stations: LiveData<List<IRadioListModelView>>
        get() = _stations

    private var errorHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow;

    /** Title of the screen's toolbar, following the current labels. */
    val toolbarTitleFlow: Flow<String> = LabelManager.getLabelFlow("RP_04")

    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    init {
        // Runs on IO under the error handler's exception handler, so an exception from either flow
        // or the mapping is reported through errorSharedFlow; combine emits only after both flows
        // have a value, then again on each new value from either.
        viewModelScope.launch(Dispatchers.IO + errorHandler.coroutineExceptionHandler) {
            radioPlayerRepository.getFavoriteStationsStateFlow().combine(LabelManager.getLabelFlow("RP_03")) { station, headerLabel ->
                Pair(station, headerLabel)
            }.collect {
                val favorites = ArrayList<IRadioListModelView>()

                it.first.forEach {
                    favorites.add(RadioListModelView(isFavorite = true, station = it))
                }
                // Header goes on top only when there is at least one favorite
                if(favorites.isNotEmpty()) {
                    // Example: three favorites give four rows with the header at index 0 and
                    // reordering visible; one favorite gives two rows with isReorderVisible false,
                    // because favorites.size is read before the header is inserted.
                    favorites.add(0, RadioListHeaderModelView(header = it.second, true, isReorderVisible = favorites.size > 1))
                }

                // LiveData.value must be set on the main thread, hence the switch away from IO.
                withContext(Dispatchers.Main) {
                    _stations.value = favorites
                }
            }
        }
    }


    /**
     * Returns false and changes nothing when the repository's add or remove check refuses;
     * otherwise writes the new list and returns true. Removal drops every favorite equal to
     * item.station, while adding appends item.station to the end of the current list.
     */
    fun updateFavoriteStation(item: RadioListModelView): Boolean {
        if(item.isFavorite) {
            if(radioPlayerRepository.canRemoveStationFromFavorite()) {
                // Built from the flow's current value, so the new list reflects what the
                // repository holds at call time.
                val newFavoriteStations = radioPlayerRepository.getFavoriteStationsStateFlow().value.filter {
                    it != item.station
                }
                radioPlayerRepository.setFavoriteStations(newFavoriteStations)
            }  else {
                return false
            }
        }  else {
            if(radioPlayerRepository.canAddStationToFavorite()) {
                val existingFavoriteStations = radioPlayerRepository.getFavoriteStationsStateFlow().value
                radioPlayerRepository.setFavoriteStations(existingFavoriteStations + item.station)
            } else {
                return false
            }
        }
        return true
    }

    /**
     * Exposes the same check that updateFavoriteStation applies before removing.
     */
    fun canRemoveStation():Boolean = radioPlayerRepository.canRemoveStationFromFavorite()
}
