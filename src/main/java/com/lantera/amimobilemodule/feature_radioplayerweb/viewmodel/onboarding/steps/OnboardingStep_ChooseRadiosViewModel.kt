/*
 * Drives an onboarding step where the user picks up to ten favorite stations from a recommended
 * list. init seeds a map of favorites keyed by station id from the current value of a station
 * flow, then fetches recommended stations sorted by name and posts them as items flagged by
 * whether each is a favorite. updateFavorite toggles entries in that map and reposts the list, and
 * favoriteStationList returns the selection sorted by name. Errors are emitted on errorSharedFlow
 * rather than thrown to the caller.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.onboarding.steps

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.exceptions.RadioActionTooManyItemsException
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.modelview.FavoriteStationModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.modelview.StationItemModelView
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * ViewModel for choose radios step
 */
class OnboardingStep_ChooseRadiosViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Get radio onboarding repository
     */
    private val radioOnboardingRepository: RadioPlayerRepository by KoinJavaComponent.inject(
        RadioPlayerRepository::class.java
    )

    /**
     * Error handler
     */
    private var errorHandler = ErrorEventHandler()

    /**
     * Error events
     */
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    /**
     * [LiveData] for favorite stations
     */
    private val _favoriteStationModelView = MutableLiveData<List<FavoriteStationModelView>>()

    /**
     * List of station
     */
    internal lateinit var stations: List<StationItemModelView>

    /**
     * Favorite stations by station id
     */
    private var favoriteStations: MutableMap<String, StationItemModelView> = mutableMapOf()

    /**
     * Step button state [LiveData]
     */
    private val _stepButtonLiveData = MutableLiveData(false)

    /**
     * Loading handler
     */
    private val loadingHandler = LoadingEventHandler()

    /**
     * Loading state
     */
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    /**
     * Get [_favoriteStationModelView]
     */
    val favoriteStationModelView: LiveData<List<FavoriteStationModelView>>
        get() = _favoriteStationModelView

    /**
     * Get [_stepButtonLiveData]
     */
    val stepButtonLiveData: LiveData<Boolean>
        get() = _stepButtonLiveData

    /**
     * Init station lists
     *
     * @param stationListFlow Flow of the current favorite stations
     */
    fun init(stationListFlow: StateFlow<List<Station>>) {
        // Runs on the IO dispatcher, so every LiveData update below uses postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO + errorHandler.coroutineExceptionHandler) {
            // first() reads only the flow's current value, so later changes to the flow are not
            // picked up here. A station with a null rpuid makes the !! fail, and stations sharing
            // an id keep only the last one.
            favoriteStations = stationListFlow
                .map { stations -> stations.map { StationItemModelView(it.name, it.description, it.cover, it.rpuid, it) } }
                .map { stations -> stations.associateByTo(mutableMapOf()) { it.id!! } }
                .first()

            // The recommendation fetch and list posting are guarded separately, so a failure
            // returns early and nothing further is posted.
            try {
                // stations is assigned only if the fetch succeeds, which leaves it uninitialized
                // after an error; reloadStations checks for that state.
                loadingHandler.loadingBrace {
                    stations = radioOnboardingRepository.getRecommendedStationsForLocale(true)
                        .sortedBy { it.name }
                }
            } catch (exception: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(exception))
                return@launch
            }

            try {
                loadStations(stations)
            } catch (exception: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(exception))
                return@launch
            }
        }
    }

    /**
     * Update favorite
     *
     * @param item Clicked item
     */
    fun updateFavorite(item: FavoriteStationModelView) {
        // Toggles membership by station id: an absent id is added if the limit allows, and a
        // present id is removed.
        if (!favoriteStations.containsKey(item.station.id!!)) {
            // At most 10 favorite stations can be selected
            if (favoriteStations.size < 10) {
                favoriteStations.put(item.station.id, item.station)
                // Until init has loaded stations, the map still changes but nothing is posted; the
                // next loadStations reflects it.
                reloadStations()
            }
            else {
                errorHandler.errorSharedFlow.tryEmit(
                    ErrorEvent(RadioActionTooManyItemsException(LabelManager.getLabel("OP_17")))
                )
            }
        }
        else {
            favoriteStations.remove(item.station.id)
            reloadStations()
        }

    }

    /**
     * Retrieve selected favorite stations list
     */
    val favoriteStationList: List<StationItemModelView>
        get() = favoriteStations.values.toList().sortedBy { it.name }

    /**
     * Load station list
     *
     * @param stations List of station to show
     */
    private fun loadStations(stations: List<StationItemModelView>) {
        // The step button is enabled only while at least one favorite is selected, for example
        // false after the last favorite is removed.
        _stepButtonLiveData.postValue(favoriteStations.isNotEmpty())
        // Rebuilds every item so each one's selected flag matches the favorites map at the time of
        // posting.
        _favoriteStationModelView.postValue(stations.map {
            FavoriteStationModelView(
                it,
                favoriteStations.containsKey(it.id!!)
            )
        })
    }

    /**
     * Reload view value
     */
    private fun reloadStations() {
        // Guards against reading the lateinit list before init's fetch has assigned it, which
        // would otherwise throw.
        if(this::stations.isInitialized)
            loadStations(stations)
    }
}
