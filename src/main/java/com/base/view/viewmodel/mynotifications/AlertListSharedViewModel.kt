/*
 * Holds the selected alert filter type so that every screen sharing this view model observes the
 * same choice.
 */
package com.base.view.viewmodel.mynotifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.view.activities.BaseActivityViewModel

class AlertListSharedViewModel : BaseActivityViewModel() {
    private val _currentFilterSelected = MutableLiveData<Int>()
    val currentFilterSelected: LiveData<Int>
        get() = _currentFilterSelected

    fun setFilter(filterType: Int) {
        // postValue lets any thread set the filter.
        _currentFilterSelected.postValue(filterType)
    }
}
