/*
 * Loads vehicle courtesy data through the use case on Dispatchers.Default and exposes it as
 * read-only LiveData, so callers trigger loading with getVehicleCourtesyData and observe
 * vehicleCourtesyObject for the result.
 */
package com.peldeto.mym.plp.view.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.plp.domain.entities.VehicleCourtesyData
import com.peldeto.mym.plp.domain.usecases.GetVehicleCourtesyUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VehicleCourtesyViewModel(private val getVehicleCourtesyUseCase: GetVehicleCourtesyUseCase) :
    BaseFragmentViewModel() {

    private val _vehicleCourtesyObject: MutableLiveData<VehicleCourtesyData> = MutableLiveData()
    val vehicleCourtesyObject: LiveData<VehicleCourtesyData> = _vehicleCourtesyObject

    fun getVehicleCourtesyData() {
        launch {
            withContext(Dispatchers.Default){
                // postValue is used because this runs off the main thread; if several results are
                // posted before the main thread handles them, observers see only the latest.
                _vehicleCourtesyObject.postValue(getVehicleCourtesyUseCase())
            }
        }
    }
}
