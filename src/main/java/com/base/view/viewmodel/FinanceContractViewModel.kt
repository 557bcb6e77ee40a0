/*
 * View model that hands out two URL strings, each produced by its injected use case on every call,
 * so nothing is cached between calls.
 */
package com.base.view.viewmodel

import com.base.domain.usecases.GetConnectedInsuranceAppointmentUrlUseCase
import com.base.domain.usecases.GetConnectedInsuranceQuoteUrlUseCase
import com.base.view.fragments.BaseFragmentViewModel

class FinanceContractViewModel
    (
    private val getConnectedInsuranceAppointmentUrlUseCase: GetConnectedInsuranceAppointmentUrlUseCase,
    private val getConnectedInsuranceQuoteUrlUseCase: GetConnectedInsuranceQuoteUrlUseCase
) : BaseFragmentViewModel() {

    // Returns the use case's result unchanged, with no null or empty check.
    fun getConnectedInsuranceAppointmentUrl(): String {
        return getConnectedInsuranceAppointmentUrlUseCase.invoke()
    }

    // Any exception from the use case reaches the caller, since nothing is caught here.
    fun getConnectedInsuranceQuoteUrl(): String {
        return getConnectedInsuranceQuoteUrlUseCase.invoke()
    }

}
