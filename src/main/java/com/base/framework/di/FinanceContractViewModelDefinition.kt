/*
 * Builds a FinanceContractViewModel from two use cases resolved out of a Koin scope, one giving
 * the connected-insurance appointment URL and one the quote URL.
 */
package com.base.framework.di

import com.base.domain.usecases.GetConnectedInsuranceAppointmentUrlUseCase
import com.base.domain.usecases.GetConnectedInsuranceQuoteUrlUseCase
import com.base.view.viewmodel.FinanceContractViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FinanceContractViewModelDefinition :
    Function2<Scope, ParametersHolder, FinanceContractViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): FinanceContractViewModel {
        // The appointment use case is resolved first; if it is missing, the quote lookup never
        // runs.
        return FinanceContractViewModel(
            getConnectedInsuranceAppointmentUrlUseCase = scope.get<GetConnectedInsuranceAppointmentUrlUseCase>(),
            getConnectedInsuranceQuoteUrlUseCase = scope.get<GetConnectedInsuranceQuoteUrlUseCase>(),
        )
    }
}
