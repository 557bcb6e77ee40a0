/*
 * Holds the settings for an EV routing setup screen: starting and arrival battery levels, two
 * connector toggles, and traffic and toll options. performInitOperations fills this state from a
 * passed destination, from the last stored destination when isRefreshItinerary is already true, or
 * from the current battery level when no destination is passed. Updates go out through
 * updateUIComponents, after which the view rereads the plain var fields. getPlugTypeList turns the
 * toggles back into plug types, and checkDistanceBetweenLocations publishes a distance string from
 * a coroutine.
 */
package com.peldeto.mym.evrouting.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.ResultEvent
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.evrouting.domain.entities.PlugType
import com.peldeto.mym.evrouting.domain.entities.SelectedDestination
import com.peldeto.mym.evrouting.domain.usecases.GetCurrentBatteryLevelUseCase
import com.peldeto.mym.evrouting.domain.usecases.GetEVLocationsDistanceUseCase
import com.peldeto.mym.evrouting.domain.usecases.InsertGetLastSentDestinationUseCase

class EVRoutingSetupPreferenceViewModel(
    private val getCurrentBatteryLevelUseCase: GetCurrentBatteryLevelUseCase,
    private val getEVLocationsDistanceUseCase: GetEVLocationsDistanceUseCase,
    private val insertGetLastSentDestinationUseCase: InsertGetLastSentDestinationUseCase,
) : BaseFragmentViewModel() {

    private val _updateUIComponents = MutableLiveData<Unit>()
    val updateUIComponents: LiveData<Unit>
        get() = _updateUIComponents

    private val _distanceBetweenLocation = MutableLiveData<String>()
    val distanceBetweenLocation: LiveData<String>
        get() = _distanceBetweenLocation

    var startingBatteryLevel = DEFAULT_BATTERY_LEVEL
    var batteryOnArrival = DEFAULT_BATTERY_LEVEL
    /**
     * Flipped by its update method, and also set true when a loaded destination lists a Type 2
     * outlet or a Type 2 plug with attached cable.
     */
    var evRoutingConnectorCableTypeFlag: Boolean = false
        private set
    var evRoutingConnectorCcsTypeFlag: Boolean = false
        private set

    var traffic: Boolean = true
    var avoidTolls: Boolean = false
    var isRefreshItinerary = false

    private val _lastDestinationDetails = MutableLiveData<SelectedDestination>()
    val lastDestinationDetails: LiveData<SelectedDestination>
        get() = _lastDestinationDetails

    fun updateEvRoutingConnectorCableTypeFlag() {
        evRoutingConnectorCableTypeFlag = !evRoutingConnectorCableTypeFlag
    }

    fun updateEvRoutingConnectorCcsTypeFlag() {
        evRoutingConnectorCcsTypeFlag = !evRoutingConnectorCcsTypeFlag
    }

    fun performInitOperations(
        destinationToBeStored: SelectedDestination?,
    ) {

        // A passed destination supplies the starting charge itself, so no battery lookup runs.
        if (destinationToBeStored != null) {
            startingBatteryLevel =
                destinationToBeStored.currentChargePercent
            updateParametersFromDestination(destinationToBeStored)

        } else if (isRefreshItinerary) {
            launch {
                val lastUsedDestination = insertGetLastSentDestinationUseCase(true)
                // When the lookup returns null, nothing is published and every field keeps its
                // current value.
                lastUsedDestination?.let {
                    _lastDestinationDetails.value = it
                    updateParametersFromDestination(it)
                }
            }
        }

        // With no destination, this launch runs alongside the refresh branch. The starting level
        // then comes from the battery lookup, or 20 on failure, while the other options come from
        // the last destination.
        if (destinationToBeStored == null) {
            launch {
                startingBatteryLevel =
                    when (val result = getCurrentBatteryLevelUseCase()) {
                        is ResultEvent.Success -> result.value
                        is ResultEvent.Failure -> DEFAULT_BATTERY_LEVEL
                    }
                _updateUIComponents.value = Unit
            }
        }
    }

    private fun updateParametersFromDestination(
        destinationToBeStored: SelectedDestination
    ) {
        batteryOnArrival = destinationToBeStored.minChargeAtDestPercent
        traffic = destinationToBeStored.traffic
        avoidTolls = destinationToBeStored.avoidTolls
        // Flags are only ever set true here, never cleared, so a toggle already on stays on even
        // if this destination lacks that plug.
        if (destinationToBeStored.plugTypeList.contains(PlugType.IEC_62196_TYPE_2_OUTLET) ||
            destinationToBeStored.plugTypeList.contains(PlugType.IEC_62196_TYPE_2_CONNECTOR_CABLE_ATTACHED)
        ) {
            evRoutingConnectorCableTypeFlag = true
        }
        if (destinationToBeStored.plugTypeList.contains(PlugType.COMBO_TO_IEC_62196_TYPE_2_BASE)) {
            evRoutingConnectorCcsTypeFlag = true
        }
        _updateUIComponents.value = Unit
    }

    fun checkDistanceBetweenLocations(currentLoc: SelectedDestination?, destination: SelectedDestination?) {
        launch {
            _distanceBetweenLocation.value = getEVLocationsDistanceUseCase(currentLoc, destination)
        }
    }

    /**
     * The cable flag maps back to the outlet type only, so a destination with just the
     * attached-cable type returns [IEC_62196_TYPE_2_OUTLET]. With both flags on, the result is
     * [outlet, combo base].
     */
    fun getPlugTypeList(): List<PlugType> {
        val plugTypeList = mutableListOf<PlugType>()

        if (evRoutingConnectorCableTypeFlag) {
            plugTypeList.add(PlugType.IEC_62196_TYPE_2_OUTLET)
        }

        if (evRoutingConnectorCcsTypeFlag) {
            plugTypeList.add(PlugType.COMBO_TO_IEC_62196_TYPE_2_BASE)
        }

        return plugTypeList
    }
}
