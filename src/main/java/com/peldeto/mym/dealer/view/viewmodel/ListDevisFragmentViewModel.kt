package com.peldeto.mym.dealer.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.mym.dealer.domain.usecases.ListDevisUseCase

/**
 * Quotations (devis) saved for the selected car, and the one the user opens.
 */
class ListDevisFragmentViewModel(private val listDevisUseCase: ListDevisUseCase) : BaseFragmentViewModel() {

    private val _dealerQuotationList = MutableLiveData<List<DealerAppointmentBO>>()
    val dealerQuotationList: LiveData<List<DealerAppointmentBO>> = _dealerQuotationList

    private val _quotationSelected = MutableLiveData<DealerAppointmentBO>()
    val quotationSelected: LiveData<DealerAppointmentBO> = _quotationSelected

    override fun viewReady() {}

    /**
     * Loads the quotations of the current user and car, then hides the loader the screen showed.
     */
    fun getUserDealerQuotations() {
        launch {
            val quotations = listDevisUseCase.getUserDealerQuotations()
            hideLoader()
            _dealerQuotationList.value = quotations
        }
    }

    fun quotationSelected(dealerAppointmentBO: DealerAppointmentBO) {
        _quotationSelected.value = dealerAppointmentBO
    }

    fun getTotalPackagePrice(dealerAppointment: DealerAppointmentBO): Int =
        listDevisUseCase.getTotalPackagePrice(dealerAppointment)

    fun defaultPriceUnit(): String? = listDevisUseCase.defaultPriceUnit()
}
