/*
 * Backs the dashboard fuel data tab. It picks the statistics that suit the selected car, fetches
 * them through DataUseCase, turns each one into ViewData and publishes the result. Callers pass
 * their own dataAndTripsLoaded LiveData, which goes false when a refresh starts and true when it
 * ends. Fuel price edits go through setFuelPrice, which on success refreshes the provider and
 * raises refreshCost. Car type checks and mile conversion are thin pass-throughs to their use
 * cases.
 */
package com.peldeto.mym.smartapps.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.StatTypeData
import com.base.domain.entities.TripBOMyM
import com.base.domain.usecases.DashboardTabFragmentUseCase
import com.base.domain.usecases.dashboard.GetDistanceToMiUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.smartapps.domain.entities.DashboardViewData
import com.peldeto.mym.smartapps.domain.entities.ViewData
import com.peldeto.mym.smartapps.domain.usecases.DataUseCase
import com.peldeto.mym.smartapps.domain.usecases.GraphDetailUseCase

class DashboardDataViewModel(
    private val dataUseCase: DataUseCase,
    private val dashboardTabFragmentUseCase: DashboardTabFragmentUseCase,
    private val graphDetailUseCase: GraphDetailUseCase,
    private val getDistanceToMiUseCase: GetDistanceToMiUseCase
) : BaseFragmentViewModel() {

    /**
     * Variables
     */
    var isPricePerLitreAvailable = false
        private set

    /**
     * Written with postValue from the refresh coroutine; outside readers get only the read-only
     * viewData.
     */
    private val _viewData = MutableLiveData<DashboardViewData>()
    var viewData: LiveData<DashboardViewData> = _viewData

    private val _refreshCostFragment = MutableLiveData<Boolean>()
    var refreshCostFragment: LiveData<Boolean> = _refreshCostFragment

    /**
     * Nullable flag that this class only ever sets to true, after a provider refresh.
     */
    private val _refreshCost = MutableLiveData<Boolean?>()
    var refreshCost: LiveData<Boolean?> = _refreshCost

    fun setPricePerLitreAvailable() {
        isPricePerLitreAvailable = dataUseCase.isPricePerLitreAvailable()
    }

    var refreshFuelDataTab = true

    /**
     * Cleared and refilled by each refreshView, so it holds the stat types asked for by the latest
     * refresh.
     */
    var typeData = ArrayList<StatTypeData>()

    /**
     * Refresh all data from dashboard fuel data tab
     */
    fun refreshView(
        oldestTrip: TripBOMyM?,
        lastTrip: TripBOMyM?,
        dataAndTripsLoaded: MutableLiveData<Boolean>
    ) {
        launch {
            // Posts false to dataAndTripsLoaded, marking the load as under way.
            refreshing(true, dataAndTripsLoaded)
            typeData.clear()
            typeData.add(StatTypeData.DURATION)
            typeData.add(StatTypeData.DISTANCE)
            // Stats depend on drivetrain. A BEV gets only DURATION and DISTANCE. A PHEV also gets
            // AVERAGE_CONSUMPTION. Any other car adds FUEL_COST as well, four types in all.
            if (!isBEV()) {
                typeData.add(StatTypeData.AVERAGE_CONSUMPTION)
                if (!isPHEV()) {
                    typeData.add(StatTypeData.FUEL_COST)
                }
            }
            // The price flag is read again on every refresh, so it reflects the use case's current
            // answer.
            setPricePerLitreAvailable()
            // If stats is null the loop is skipped, so an empty DashboardViewData is still posted
            // and loading still ends.
            val stats = dataUseCase.getStats(typeData, oldestTrip, lastTrip)
            val mapData = DashboardViewData()
            stats?.forEach {
                val vmData = ViewData()
                vmData.result = it.value
                vmData.citroen = dataUseCase.isCitroen()
                vmData.lastTitle = dataUseCase.getLastTitle(vmData.result)

                when (it.key) {
                    StatTypeData.DURATION -> {
                        // Only DURATION entries get preformatted current and previous totals; a
                        // null result or total falls back to 0f.
                        vmData.totalDurationData =
                            graphDetailUseCase.setDurationTimeValues(vmData.result?.total ?: 0f)
                        vmData.previousDurationData =
                            graphDetailUseCase.setDurationTimeValues(vmData.result?.totalPreviousPeriod ?: 0f)
                    }

                    else -> {
                        // Do NOTHING
                    }
                }
                // Every stat is stored whatever its type; only the duration fields depend on the
                // type.
                mapData.data[it.key] = vmData
            }
            _viewData.postValue(mapData)
            // Posts true; if getStats throws, this line is skipped and the flag stays false.
            refreshing(false, dataAndTripsLoaded)
        }
    }

    /**
     * Inverts the flag: refreshing true means the data is not yet loaded.
     */
    private fun refreshing(isrefreshing: Boolean, dataAndTripsLoaded: MutableLiveData<Boolean>) {
        dataAndTripsLoaded.postValue(!isrefreshing)
    }

    fun refreshCostFragment(isRefreshCostFragment: Boolean) {
        _refreshCostFragment.value = isRefreshCostFragment
    }

    fun getPricePerLitreOfCurrentCar(): Float = dataUseCase.getPricePerLitreOfCurrentCar()

    fun setFuelPrice(inputValue: String) {
        launch {
            // The provider is refreshed only when setFuelPrice in the use case returns true.
            if (dataUseCase.setFuelPrice(inputValue))
                refreshProvider()
        }
    }

    fun refreshProvider() {
        launch {
            dataUseCase.refreshProvider()
            // Unlike the postValue calls above, setValue must run on the main thread.
            _refreshCost.value = true
        }
    }

    fun isPHEV(): Boolean {
        return dashboardTabFragmentUseCase.isSelectedCarPHEV()
    }

    fun isBEV(): Boolean {
        return dashboardTabFragmentUseCase.isSelectedCarBEV()
    }

    /**
     * Calls the use case through its invoke operator and returns the converted distance as a Long.
     */
    fun getConvertedMI(distance: Float): Long {
        return getDistanceToMiUseCase(distance)
    }
}
