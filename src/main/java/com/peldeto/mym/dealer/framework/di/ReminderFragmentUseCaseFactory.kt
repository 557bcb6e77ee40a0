/*
 * Koin definition body that builds ReminderFragmentUseCase.
 */
package com.peldeto.mym.dealer.framework.di

import com.peldeto.mym.dealer.domain.usecases.ReminderFragmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ReminderFragmentUseCaseFactory : Function2<Scope, ParametersHolder, ReminderFragmentUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReminderFragmentUseCase {
        // The four arguments are resolved by type from the scope, so each must be bound;
        // parameters are ignored.
        return ReminderFragmentUseCase(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
