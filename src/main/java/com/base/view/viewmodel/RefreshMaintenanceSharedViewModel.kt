package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Activity-wide signal that the maintenance data must be fetched again (e.g. after the mileage was
 * edited in a dialog); the maintenance timelines observe [refreshData].
 */
class RefreshMaintenanceSharedViewModel : BaseViewModel() {

    private val _refreshData = MutableLiveData<Boolean>()
    val refreshData: LiveData<Boolean>
        get() = _refreshData

    fun refreshMaintenance(refresh: Boolean) {
        _refreshData.value = refresh
    }

    override fun viewReady() {}
}
