/*
 * Holds the vehicle list shown in a dialog, together with the VIN marked as selected. fetchCarList
 * loads both into displayVehicleListData. selectCar then changes only the selected VIN on that
 * data, so it needs an earlier fetch. The brand checks hand the question straight to the brand use
 * case.
 */
package com.peldeto.mym.vehicle.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.UserCarMYM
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

    fun fetchCarList(){
        launch {
            // When no car is selected, the selected VIN is an empty string.
            _displayVehicleListData.value = DisplayVehicleListData(getCarListUseCase.invoke(),
                                                                   getSelectedCarUseCase.invoke()?.vin ?: "")
        }
    }

    /**
     * A car chosen in the list becomes the one the list marks as selected; choosing "add vehicle"
     * leaves the list as it is.
     */
    fun selectCar(isAddCar: Boolean, userCar: UserCarMYM?) {
        // Until fetchCarList has published data there is nothing to mark, so the choice is
        // dropped.
        val current = _displayVehicleListData.value ?: return
        if (!isAddCar && userCar != null) {
            // copy keeps the car list and replaces only selectedCarVin, and assigning it publishes
            // a new value to observers; a null car is ignored in the same way as add vehicle.
            _displayVehicleListData.value = current.copy(selectedCarVin = userCar.vin)
        }
    }

    fun isDs() = getCurrentBrandUseCase.isDS()

    fun isOpel() = getCurrentBrandUseCase.isOpel()

    fun isCitroen() = getCurrentBrandUseCase.isCitroen()
}
