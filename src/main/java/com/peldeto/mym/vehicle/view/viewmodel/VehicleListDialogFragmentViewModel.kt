package com.peldeto.mym.vehicle.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.utility.GetCarListUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.vehicle.domain.entities.DisplayVehicleListData

class VehicleListDialogFragmentViewModel(private val getCarListUseCase: GetCarListUseCase,
                                         private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
                                         private val getSelectedCarUseCase: GetSelectedCarUseCase) : BaseFragmentViewModel() {

    private val _displayVehicleListData = MutableLiveData<DisplayVehicleListData>()
    val displayVehicleListData : LiveData<DisplayVehicleListData>
        get() = _displayVehicleListData

    /**
     * Each call starts a new load, and whichever finishes last sets the value.
     */
    fun fetchCarList(){
        launch {
            // The car list and the selected VIN go out in one value, so the view never sees one
            // without the other. With no selected car, the VIN is an empty string.
            _displayVehicleListData.value = DisplayVehicleListData(getCarListUseCase.invoke(),
                                                                   getSelectedCarUseCase.invoke()?.vin ?: "")
        }
    }

    fun isDs() = getCurrentBrandUseCase.isDS()

    fun isOpel() = getCurrentBrandUseCase.isOpel()

    fun isCitroen() = getCurrentBrandUseCase.isCitroen()
}
