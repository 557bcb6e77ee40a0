/*
 * Builds a DealerAppointmentStepLocatorViewModel by resolving its single
 * FetchDealerDetailCaracRdviUseCase from the Koin scope passed to invoke.
 */
package com.base.framework.di

import com.base.domain.usecases.FetchDealerDetailCaracRdviUseCase
import com.base.view.viewmodel.DealerAppointmentStepLocatorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DealerAppointmentStepLocatorViewModelDefinition :
    Function2<Scope, ParametersHolder, DealerAppointmentStepLocatorViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): DealerAppointmentStepLocatorViewModel {
        // scope.get throws if that use case has no reachable definition, so no view model is
        // produced.
        return DealerAppointmentStepLocatorViewModel(
            fetchDealerDetailCaracRdviUseCase = scope.get<FetchDealerDetailCaracRdviUseCase>(),
        )
    }
}
