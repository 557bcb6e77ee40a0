package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.FuelPriceData
import com.base.domain.usecases.TripFuelPriceDialogUseCase
import com.base.view.fragments.BaseFragmentViewModel

/**
 * View model of the fuel price dialog: the price unit shown next to the field, the description
 * under the title, and the check of the price typed (empty, invalid or a valid price converted to
 * the stored unit).
 */
class TripFuelPriceDialogViewModel(
    private val tripFuelPriceDialogUseCase: TripFuelPriceDialogUseCase
) : BaseFragmentViewModel() {

    private var description: String = ""

    val msgDescription: String
        get() = description

    /** e.g. "€/L", for the dialog title. */
    val unitPricePerConsumption: String
        get() = tripFuelPriceDialogUseCase.getUnitPricePerConsumption()

    private val _fuelPriceUnit = MutableLiveData<String>()
    val fuelPriceUnit: LiveData<String>
        get() = _fuelPriceUnit

    private val _fuelPriceData = MutableLiveData<FuelPriceData>()
    val fuelPriceData: LiveData<FuelPriceData>
        get() = _fuelPriceData

    fun setMsgDescription(msgDescription: String) {
        description = msgDescription
    }

    fun setFuelPrice(fuelPrice: String) {
        _fuelPriceData.value = tripFuelPriceDialogUseCase.getFuelPriceData(fuelPrice.trim())
    }

    override fun viewReady() {
        _fuelPriceUnit.value = tripFuelPriceDialogUseCase.getFuelPriceUnit()
    }
}
