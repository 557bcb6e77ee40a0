/*
 * Loads the current alerts and the preferred dealer for a zoomed maintenance timeline and
 * publishes them through LiveData for the fragment to observe. Each loader runs in a coroutine
 * from the base class launch. Results are written to private mutable LiveData, which is exposed
 * read-only.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.AlertBOMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.GetCurrentAlertsUseCase
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.dealers.idealers.bo.DealerBO

class MaintenanceTimelineZoomViewModel(
    private val getCurrentAlertsUseCase: GetCurrentAlertsUseCase,
    private val getPreferredDealerUseCase: GetPreferredDealerUseCase
): BaseFragmentViewModel() {
    /**
     * Set from outside. Nothing in this class reads it.
     */
    var maintenance: MaintenanceBO? = null
    val alertList: LiveData<List<AlertBOMYM>>
        get() = _alertList
    private val _alertList = MutableLiveData<List<AlertBOMYM>>()
    private val _prefDealer = MutableLiveData<DealerBO>()
    val prefDealer: LiveData<DealerBO> get() = _prefDealer

    fun getCurrentAlerts() {
        launch {
            val event = getCurrentAlertsUseCase()
            if (event is ResultEvent.Success) {
                // Only a success replaces the list. On failure the earlier list stays and just the
                // error code is logged.
                _alertList.value = event.value
            } else if (event is ResultEvent.Failure) {
                MyMLogger.e("Pims getCurrentAlerts error: ${event.errorCode}")
            }
        }
    }

    fun getPreferredDealer() {
        launch {
            // A null dealer from the use case is stored as null, clearing any earlier value.
            // Otherwise the dealer is converted with toMMX first.
            _prefDealer.value = getPreferredDealerUseCase(EnumBusinessMYM.APV)?.toMMX()
        }
    }
}
