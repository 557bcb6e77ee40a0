/*
 * Koin definition body that builds ListDevisUseCase.
 */
package com.peldeto.mym.dealer.framework.di

import com.peldeto.mym.dealer.domain.usecases.ListDevisUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ListDevisUseCaseFactory : Function2<Scope, ParametersHolder, ListDevisUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ListDevisUseCase {
        // Four dependencies come from the scope by type; parameters are unused.
        return ListDevisUseCase(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
