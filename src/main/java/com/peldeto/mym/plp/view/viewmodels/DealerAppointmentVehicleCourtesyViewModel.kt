/*
 * Keeps the radio-button and open flags and the chosen service as plain mutable fields, which are
 * not observable. getLoyalty runs the loyalty use case inside launch and publishes its result,
 * which may be null, to loyaltyData.
 */
package com.peldeto.mym.plp.view.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.usecases.loyalty.GetLoyaltyDataUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.LoyaltyModel

class DealerAppointmentVehicleCourtesyViewModel(
    private val getLoyaltyDataUseCase: GetLoyaltyDataUseCase
) :BaseFragmentViewModel(){

    var radioButtonMobilityServiceSelected: Boolean =false
    var radioButtonVehicleCourtesySelected: Boolean =false
    var isVehicleCourtesyOpen:Boolean=false
    var serviceSelected:String=""


    private val _loyaltyData = MutableLiveData<LoyaltyModel?>()

    val loyaltyData: LiveData<LoyaltyModel?>
        get() = _loyaltyData

    fun getLoyalty() {
        launch {
            // LiveData.value may only be set on the main thread, so this needs launch to run its
            // block there.
            _loyaltyData.value = getLoyaltyDataUseCase()
        }
    }
}
