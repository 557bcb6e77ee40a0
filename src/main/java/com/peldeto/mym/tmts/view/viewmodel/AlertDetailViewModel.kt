/*
 * Loads one alert for the detail screen and exposes it as LiveData. When a refresh is requested,
 * it first reloads the alert list through the use case and only on success looks the alert up by
 * id. A failed reload posts a placeholder model instead.
 */
package com.peldeto.mym.tmts.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.features.mynotifications.model.AlertState
import com.base.features.mynotifications.usecases.IGetAlertsListUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.AlertModel

class AlertDetailViewModel(
    private val iGetAlertsListUseCase: IGetAlertsListUseCase,
) : BaseFragmentViewModel() {


    /**
     * A private mutable backing field, exposed to observers as read-only LiveData.
     */
    private val _alertObject = MutableLiveData<AlertModel>()
    private val alertObject: LiveData<AlertModel> = _alertObject


    fun getAlertObject(): LiveData<AlertModel> {
        return alertObject
    }

    fun getAlertObject(alertId: String, refreshData: Boolean?)  {
        launch {
                // A null refreshData counts as false and skips the reload.
                if(refreshData == true) {
                    val alertData =
                        iGetAlertsListUseCase.getAlertListData(false)
                    // A null result or any state other than SUCCESS or ERROR posts nothing, so
                    // observers get no update.
                    when (alertData?.state) {
                        AlertState.SUCCESS -> {
                            val alert =
                                iGetAlertsListUseCase.getAlertDataById(alertId)
                            // postValue can be called from any thread and delivers the value on
                            // the main thread.
                            _alertObject.postValue(alert)
                        }
                        AlertState.ERROR -> {
                            _alertObject.postValue(AlertModel(null, null, null, null, null, null, ""))
                        }
                        else -> {}
                    }
                }else{
                    val alert =
                        iGetAlertsListUseCase.getAlertDataById(alertId)
                    _alertObject.postValue(alert)
                }

        }
    }

    /**
     * Delegates directly to the use case, so a null createdTime is handled there.
     */
    fun getElapsedAlertTime(createdTime : Int?) : String? {
         return iGetAlertsListUseCase.getElapsedAlertTime(createdTime)
    }

}
