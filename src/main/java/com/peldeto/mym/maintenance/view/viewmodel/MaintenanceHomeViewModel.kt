/*
 * Drives the maintenance home screen by turning maintenance fetch results into one
 * MaintenanceDisplayType, published through viewPagerDisplay. On creation it subscribes to
 * selected-vehicle changes. Each change first shows MAINTENANCE_FETCHING and then starts a new
 * fetch in a coroutine. DetermineMaintenanceDisplayUseCase reduces a successful response to a
 * display type, while a failure's error code is mapped to one of four error states. onCleared
 * removes the vehicle-change callback that was registered at init.
 */
package com.peldeto.mym.maintenance.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetSelectedCarChangeObservableUseCase
import com.base.features.maintenance.model.MaintenanceDisplayType
import com.base.features.maintenance.usecases.IGetMaintenanceUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.maintenance.domain.usecases.DetermineMaintenanceDisplayUseCase
import com.peldeto.mym.maintenance.domain.usecases.IsMaintenancePerformedEnableUseCase
import com.peldeto.mym.maintenance.domain.usecases.MaintenanceHomeUseCase

class MaintenanceHomeViewModel constructor(
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
    private val maintenanceHomeUseCase: MaintenanceHomeUseCase,
    private val getMaintenanceUseCase: IGetMaintenanceUseCase,
    private val determineMaintenanceDisplayUseCase: DetermineMaintenanceDisplayUseCase,
    private val getSelectedCarChangeObservableUseCase: GetSelectedCarChangeObservableUseCase,
    private val isMaintenancePerformedEnableUseCase: IsMaintenancePerformedEnableUseCase
) : BaseFragmentViewModel() {
    val isOV get() = getCurrentBrandUseCase.isOV()

    /**
     * Read-only view of _viewPagerDisplay for observers; only this class writes to it.
     */
    val viewPagerDisplay: LiveData<MaintenanceDisplayType> get() = _viewPagerDisplay
    private val _viewPagerDisplay: MutableLiveData<MaintenanceDisplayType> =
        MutableLiveData()

    /**
     * This block runs after _viewPagerDisplay is initialised above, so a vehicle-change callback
     * that fires during registration already has a LiveData to write to.
     */
    init {
        observeSelectedVehicleChange()
    }

    override fun onVehicleChange() {
        super.onVehicleChange()
        _viewPagerDisplay?.let {
            // The value is set synchronously before the fetch starts, so observers see the
            // fetching state first. The fetch result arrives later through postValue and replaces
            // it.
            it.value = MaintenanceDisplayType.MAINTENANCE_FETCHING
            getMaintenance()
        }
    }

    fun setCurrentTab(tabNumber: Int) {
        maintenanceHomeUseCase.setCurrentTab(tabNumber)
    }

    fun getCurrentTabNumber() = maintenanceHomeUseCase.getCurrentTabNumber()

    fun getMaintenance() {
        launch {

            // Each call starts its own coroutine, so if two fetches overlap, whichever posts last
            // decides the displayed state.
            when (val response = getMaintenanceUseCase(true)) {
                is ResultEvent.Success -> {
                    val maintenanceDisplayType =
                        determineMaintenanceDisplayUseCase(
                            response.value.maintenanceInterventionsInfo,
                            response.value.pasMaintenance
                        )
                    // postValue is used because this runs inside the coroutine, and LiveData
                    // delivers the value on the main thread.
                    _viewPagerDisplay.postValue(maintenanceDisplayType)
                    MyMLogger.i(
                        LogComponentName.MAINTENANCE,
                        LogCategory.API, "Maintenance Successful " +
                                "${response.value}"
                    )
                }
                is ResultEvent.Failure -> {
                    // Error codes: 18583 no vehicle, 108 warranty date, 206 not available
                    if (response.errorCode == 18583) {
                        MyMLogger.e(
                            LogComponentName.MAINTENANCE,
                            LogCategory.API, "Maintenance with error - " +
                                    "${response.errorCode} - MAINTENANCE_ERROR_NO_VEHICLE"
                        )
                        _viewPagerDisplay.postValue(MaintenanceDisplayType.MAINTENANCE_ERROR_NO_VEHICLE)
                    } else if (response?.errorCode == 108) {
                        MyMLogger.e(
                            LogComponentName.MAINTENANCE,
                            LogCategory.API, "Maintenance with error - " +
                                    "${response.errorCode} - MAINTENANCE_ERROR_WARRANTY_DATE"
                        )
                        _viewPagerDisplay.postValue(MaintenanceDisplayType.MAINTENANCE_ERROR_WARRANTY_DATE)
                    } else if (response.errorCode == 206) {
                        // This branch posts without logging, unlike the other failure branches.
                        _viewPagerDisplay.postValue(MaintenanceDisplayType.MAINTENANCE_NOT_AVAILABLE_ERROR)
                    } else {
                        // Any other code falls through to here; for example, errorCode 500 is
                        // logged and shown as MAINTENANCE_ERROR.
                        MyMLogger.e(
                            LogComponentName.MAINTENANCE,
                            LogCategory.API, "Maintenance with error - " +
                                    "${response.errorCode} -  MAINTENANCE_ERROR"
                        )
                        _viewPagerDisplay.postValue(MaintenanceDisplayType.MAINTENANCE_ERROR)
                    }
                }
            }
        }
    }

    /**
     * The getter calls the use case on every read, so the value is never cached.
     */
    val isMaintenancePerformedEnable
        get() = isMaintenancePerformedEnableUseCase()

    //  Listen for car details change
    override fun observeSelectedVehicleChange() {
        getSelectedCarChangeObservableUseCase().observe(vehicleChangeCallback)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the same vehicleChangeCallback that observeSelectedVehicleChange registered, so
        // the observable stops calling back into this cleared view model.
        getSelectedCarChangeObservableUseCase().clearObserver(vehicleChangeCallback)
    }
}
