/*
 * Turns a photo path into a VIN scan result for the scan screen. The photo is encoded through the
 * use case and then sent for scanning, and the loading state and the final result are both
 * published on vin.
 */
package com.peldeto.mym.vehicle.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.mym.vehicle.domain.entities.ScanVinModel
import com.peldeto.mym.vehicle.domain.entities.ScanVinState
import com.peldeto.mym.vehicle.domain.usecases.ScanMyVINUseCase

class ScanMyVINActivityViewModel(private val scanMyVINUseCase: ScanMyVINUseCase,
                                 private val getCurrentBrandUseCase: GetCurrentBrandUseCase) :
    BaseActivityViewModel() {

    private val _vin = MutableLiveData<ScanVinModel>()

    val vin : LiveData<ScanVinModel>
    get() = _vin

    fun onResultPathPhoto(path : String){
        // The loader state, with no VIN yet, is shown at once, before the scan starts.
        _vin.value = ScanVinModel("", ScanVinState.LOADER)
        launch{
            // If encoding returns null, an empty string is passed to the scan in its place.
            _vin.value =  scanMyVINUseCase.invoke(scanMyVINUseCase.getBase64(path = path) ?: "")
        }
    }

    fun isCitroen() = getCurrentBrandUseCase.isCitroen()
}
