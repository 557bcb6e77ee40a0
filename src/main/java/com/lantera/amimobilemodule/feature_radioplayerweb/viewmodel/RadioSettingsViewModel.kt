/*
 * Holds an editable copy of the favorite stations for a settings screen. It loads the list once at
 * construction, lets the view reorder it in place and writes it back to the repository on save.
 * Failures while loading go to the error handler's exception handler, and callers see them through
 * errorSharedFlow.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.IRadioListModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class RadioSettingsViewModel : ViewModel() {
    // External data
    private val radioPlayerRepository: RadioPlayerRepository by inject(RadioPlayerRepository::class.java)

    // View state
    private val _stations = MutableLiveData<List<IRadioListModelView>>()

    private val _favoriteStations = MutableLiveData<List<Station>>()
    val favoriteStations: LiveData<List<Station>> get() = _favoriteStations

    val stations: LiveData<List<IRadioListModelView>> get() = _stations

    // Manage Errors
    private var errorHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    init {
        viewModelScope.launch(Dispatchers.IO + errorHandler.coroutineExceptionHandler) {
            // first() takes only the current value, so later repository changes do not reach this
            // list.
            val list = radioPlayerRepository.getFavoriteStationsStateFlow().first()
            withContext(Dispatchers.Main) {
                // toMutableList makes a separate mutable copy that updatePosition can swap without
                // altering the repository's list. postValue delivers asynchronously, so
                // favoriteStations stays unset until it arrives.
                _favoriteStations.postValue(list.toMutableList())
            }
        }
    }

    /**
     * Swaps two entries in place without setting a new value, so observers are not notified.
     * Swapping 0 and 2 on [A,B,C] gives [C,B,A], not a move. Before loading this does nothing, and
     * out-of-range positions throw IndexOutOfBoundsException.
     */
    fun updatePosition(oldPosition: Int, newPosition: Int) {
        _favoriteStations.value?.also {
            Collections.swap(it, oldPosition, newPosition)
        }
    }

    /**
     * Persists the current order, and does nothing if the list has not loaded yet.
     */
    fun save() {
        _favoriteStations.value?.also {
            radioPlayerRepository.setFavoriteStations(it)
        }
    }
}
