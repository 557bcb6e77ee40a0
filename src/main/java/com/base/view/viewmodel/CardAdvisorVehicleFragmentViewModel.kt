/*
 * Backs a vehicle advisor card. getPreferredDealer fetches the preferred dealer for the APV
 * business and publishes it through prefDealer. updateReview passes the review-submitted flag to
 * the car update use case under the "UPDATE_CAR_REVIEW" key. Both calls run inside the base
 * class's launch block.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.domain.usecases.car.UpdateCarUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.AdvisorReviewConfigurationBO

class CardAdvisorVehicleFragmentViewModel(private val getPreferredDealerUseCase: GetPreferredDealerUseCase, private val updateCarUseCase: UpdateCarUseCase) : BaseFragmentViewModel() {
    private val _prefDealer = MutableLiveData<DealerMYM>()
    val prefDealer: LiveData<DealerMYM>
        get() = _prefDealer
    /**
     * Held here for the view to set and read; nothing in this class uses it.
     */
    var configurationBO: AdvisorReviewConfigurationBO? = null

    fun getPreferredDealer() {
        launch {
            _prefDealer.value = getPreferredDealerUseCase(EnumBusinessMYM.APV)
        }
    }

    fun updateReview(isReviewSubmitted: Boolean) {
        launch {
            updateCarUseCase("UPDATE_CAR_REVIEW", isReviewSubmitted)
        }
    }
}
