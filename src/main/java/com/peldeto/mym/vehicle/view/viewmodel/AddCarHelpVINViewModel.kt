package com.peldeto.mym.vehicle.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.mym.Parameters

/**
 * Help screen that shows where the VIN is on the car: the picture URL comes from the app
 * parameters (urlVisuelAideVIN).
 */
class AddCarHelpVINViewModel(
    private val resourcesProvider: Parameters,
    private val brandUseCase: GetCurrentBrandUseCase
) : BaseActivityViewModel() {

    private val _vinHelpUrlLiveData = MutableLiveData<String?>()

    /** The picture URL; null or empty when the parameters give none. */
    val vinHelpUrlLiveData: LiveData<String?>
        get() = _vinHelpUrlLiveData

    fun getVinHelpUrl() {
        _vinHelpUrlLiveData.value = resourcesProvider.urlAddVINHelp
    }

    fun isCitroen() = brandUseCase.isCitroen()
}
