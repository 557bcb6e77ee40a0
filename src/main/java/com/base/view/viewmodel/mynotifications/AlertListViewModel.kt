/*
 * Loads alert lists through the alerts use case and gives them to a fragment as LiveData. Stored
 * data is posted first, then replaced by the fetched list, both through alertsListData. Display
 * lists, filtered lists, read state and the new/old flags each come from their own coroutine call.
 * The flags are announced through alertsPresent once both are set.
 */
package com.base.view.viewmodel.mynotifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.features.mynotifications.model.Alert
import com.base.features.mynotifications.usecases.IGetAlertsListUseCase
import com.base.utils.IS_FIRST_HIT
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.AlertModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlertListViewModel(
    private val iGetAlertsListUseCase: IGetAlertsListUseCase,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase
) : BaseFragmentViewModel() {

    private val _alertsListData: MutableLiveData<Alert> = MutableLiveData()
    private val _filteredList: MutableLiveData<List<AlertModel>> = MutableLiveData()
    private val _alertsPresent: MutableLiveData<Unit> = MutableLiveData()
    private val _displayListData: MutableLiveData<List<AlertModel>> = MutableLiveData()
    val alertsListData: LiveData<Alert> = _alertsListData
    /**
     * Only getNewAndOldAlerts writes these flags, so read them after alertsPresent fires.
     */
    var isNewAlertPresent = false
        private set
    var isOldAlertPresent = false
        private set
    /**
     * Nothing in this class writes alertList; getDisplayListData converts whatever callers have
     * put into it.
     */
    val alertList = mutableListOf<AlertModel>()
    val filteredList: LiveData<List<AlertModel>>
        get() = _filteredList
    val alertsPresent: LiveData<Unit>
        get() = _alertsPresent
    val displayListData: LiveData<List<AlertModel>>
        get() = _displayListData

    fun getAlertData() {
        launch {
            withContext(Dispatchers.Default) {
                // Runs off the main thread with the negated IS_FIRST_HIT flag, so postValue is
                // needed to publish the result.
                val alert = iGetAlertsListUseCase.getAlertListData(!IS_FIRST_HIT)
                _alertsListData.postValue(alert)
            }
        }
    }
    fun getLocalData() {
        launch {
            withContext(Dispatchers.Default) {
                val alert = iGetAlertsListUseCase.getLocalData()
                _alertsListData.postValue(alert)
                // Posting local data before calling getAlertData lets observers show the stored
                // list first; the fetched result later overwrites it in the same LiveData.
                getAlertData()
            }
        }
    }

    fun updateAlertReadState(alertId: String?) {
        launch {
            iGetAlertsListUseCase.updateAlertReadState(alertId, 1)
        }
    }

    fun getDisplayListData(labelNew: String, labelOld: String) {
        launch {
            // Assigns value directly, which LiveData only permits on the main thread, unlike the
            // posts made from Dispatchers.Default above.
            _displayListData.value = iGetAlertsListUseCase.getDisplayListData(
                this@AlertListViewModel.alertList,
                labelNew,
                labelOld
            )
        }
    }

    fun setAlertListViewed() {
        iGetAlertsListUseCase.setAlertListViewed()
    }
    fun getFilteredListData(filterType: Int) {
        launch {
            _filteredList.value = iGetAlertsListUseCase.getFilteredListData(filterType)
        }
    }

    fun isTMTSAlertEnabled(): Boolean {
        return iGetAlertsListUseCase.isTMTSAlertEnabled()
    }

    fun getNewAndOldAlerts() {
        launch {
            isOldAlertPresent = iGetAlertsListUseCase.isOldAlertPresent()
            isNewAlertPresent = iGetAlertsListUseCase.isNewAlertPresent()
            // Unit carries no data; it only tells observers that both flags above are now current.
            _alertsPresent.value = Unit
        }
    }

    fun isOV(): Boolean {
       return getCurrentBrandUseCase.isOV()
    }
}
