/*
 * Exposes a statistics screen's state to its view as read-only LiveData backed by private mutable
 * holders, and hands all data work to injected use cases. viewReady publishes the filtered date
 * label and then flags the view as ready. refreshFilters clears statistics, flags a refresh in
 * progress, and clears that flag once filtering inside launch completes; the remaining methods
 * answer brand, car-type and VIN queries straight from use cases.
 */
package com.peldeto.mym.smartapps.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.StatTypeData
import com.base.domain.usecases.DashboardTabFragmentUseCase
import com.base.domain.usecases.FilterTripsUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.smartapps.domain.entities.DateLabelData
import com.peldeto.mym.smartapps.domain.usecases.GraphDetailUseCase

class StatFragmentViewModel(
        private val graphDetailUseCase: GraphDetailUseCase,
        private val dashboardTabFragmentUseCase: DashboardTabFragmentUseCase,
        private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
        private val filterTripsUseCase: FilterTripsUseCase)
    : BaseFragmentViewModel() {
    private val _dateLabelData = MutableLiveData<DateLabelData>()
    val dateLabelData: LiveData<DateLabelData> get() = _dateLabelData

    private val _isFilterIconFull = MutableLiveData<Boolean>()
    val isFilterIconFull: LiveData<Boolean> get() = _isFilterIconFull

    private val _isViewReady = MutableLiveData<Boolean>()
    val isViewReady: LiveData<Boolean> get() = _isViewReady

    private val _isRefreshingFilter = MutableLiveData<Boolean>()
    val isRefreshingFilter: LiveData<Boolean> get() = _isRefreshingFilter

    /**
     * Lateinit: reading it before assignment throws UninitializedPropertyAccessException, and this
     * class never reads it.
     */
    lateinit var statTypeData: StatTypeData

    override fun viewReady() {
        super.viewReady()
        // The label text and its resource id go into one object, so observers receive both in a
        // single update.
        _dateLabelData.value = DateLabelData().apply {
            dateLabel = graphDetailUseCase.getFilteredDateLabel()
            dateLabelResId = graphDetailUseCase.getFilterDateLabelResId()
        }

        // Set after the label, so the label is already held when readiness is signalled.
        _isViewReady.value = true
    }

    fun checkFilterIcon(){
        launch {
            _isFilterIconFull.value = dashboardTabFragmentUseCase.isFilterIconFull()
        }
    }

    fun refreshFilters() {
        resetStatistics()
        _isRefreshingFilter.value = true
        launch {
            filterTripsUseCase.invoke()
            // postValue queues the update and may be called from any thread, unlike assigning
            // value.
            _isRefreshingFilter.postValue(false)
        }
    }

    fun resetStatistics() {
        graphDetailUseCase.resetStatistics()
    }

    fun isDs(): Boolean {
        return getCurrentBrandUseCase.isDS()
    }

    fun isPHEV(): Boolean {
        return dashboardTabFragmentUseCase.isSelectedCarPHEV()
    }

    fun isBEV(): Boolean {
        return dashboardTabFragmentUseCase.isSelectedCarBEV()
    }

    fun getVin():String{
        return dashboardTabFragmentUseCase.getVin()
    }
}
