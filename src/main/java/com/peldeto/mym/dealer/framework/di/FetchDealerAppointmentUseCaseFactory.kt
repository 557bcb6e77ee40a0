/*
 * Koin definition body that builds FetchDealerAppointmentUseCase.
 */
package com.peldeto.mym.dealer.framework.di

import com.peldeto.mym.dealer.domain.usecases.FetchDealerAppointmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object FetchDealerAppointmentUseCaseFactory : Function2<Scope, ParametersHolder, FetchDealerAppointmentUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchDealerAppointmentUseCase {
        // The three dependencies are resolved by type from the scope; call-site parameters are
        // ignored.
        return FetchDealerAppointmentUseCase(scope.get(), scope.get(), scope.get())
    }
}
