/*
 * Backs the appointment details screen. editAppointment sends the current dealerAppointmentBO and
 * comingFrom to DealerApptDetailsUseCase and reports the result through either basketData or
 * basketError. updateDealerAppointment refetches the appointment by dealerAppointmentId, but only
 * when isDevis is false. dealerAppointmentBO is lateinit and can only be set by that refetch. As a
 * result, editAppointment throws UninitializedPropertyAccessException unless a refetch has already
 * succeeded.
 */
package com.peldeto.mym.dealer.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.ResultEvent
import com.base.utils.Failure
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.mym.dealer.domain.entities.DealerApptBasketData
import com.peldeto.mym.dealer.domain.usecases.DealerApptDetailsUseCase
import com.peldeto.mym.dealer.domain.usecases.FetchDealerAppointmentUseCase

class DealerApptDetailsActivityViewModel(
    private val dealerApptDetailsUseCase: DealerApptDetailsUseCase,
    private val fetchDealerAppointmentUseCase: FetchDealerAppointmentUseCase
) : BaseActivityViewModel() {

    private val _basketError = MutableLiveData<Failure>()
    private val _basketData = MutableLiveData<DealerApptBasketData>()
    val basketError: LiveData<Failure> get() = _basketError
    val basketData: LiveData<DealerApptBasketData> get() = _basketData

    /**
     * Only updateDealerAppointment assigns this, because the setter is private.
     */
    lateinit var dealerAppointmentBO: DealerAppointmentBO
        private set
    var comingFrom = 0
    var isDevis = false
    var dealerAppointmentId: String = ""

    fun editAppointment() {
        showLoader()
        launch {
            when (val result = dealerApptDetailsUseCase(dealerAppointmentBO, comingFrom)) {
                is ResultEvent.Success -> {
                    hideLoader()
                    // This assigns .value directly, which LiveData accepts only on the main
                    // thread.
                    _basketData.value = result.value
                }
                is ResultEvent.Failure -> {
                    hideLoader()
                    // The failure's code and label are wrapped into a Failure for observers.
                    _basketError.value = Failure(result.errorCode, result.errorLabel)
                }
            }
        }
    }

    fun updateDealerAppointment() {
        // When isDevis is true, nothing is fetched and the current appointment is left as it is.
        if(!isDevis){
            launch {
                // A null fetch result leaves the previous dealerAppointmentBO in place.
                fetchDealerAppointmentUseCase.invoke(dealerAppointmentId)?.let {
                    dealerAppointmentBO = it
                }
            }
        }
    }

}
