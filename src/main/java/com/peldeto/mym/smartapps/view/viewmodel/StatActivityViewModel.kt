package com.peldeto.mym.smartapps.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.mym.smartapps.domain.usecases.GraphDetailUseCase

/**
 * Activity-level state of the statistics screen, shared with its StatFragment: the request to
 * open the trip category editor, and the reset of the statistics period.
 */
class StatActivityViewModel(private val graphDetailUseCase: GraphDetailUseCase) : BaseActivityViewModel() {

    private val _openTripCategoryPage = MutableLiveData<Boolean>()
    val openTripCategoryPage: LiveData<Boolean> = _openTripCategoryPage

    fun openTripCategoryPage() {
        _openTripCategoryPage.value = true
    }

    /**
     * Brings the statistics back to the current period, e.g. after the categories changed.
     */
    fun resetStatistics() = graphDetailUseCase.resetStatistics()
}
