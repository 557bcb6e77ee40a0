/*
 * Creates a MyNavDecryptVinUseCase whose myNavRepository is resolved from the Koin scope.
 */
package com.base.framework.di

import com.base.domain.usecases.MyNavDecryptVinUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyNavDecryptVinUseCaseDefinition: Function2<Scope, ParametersHolder, MyNavDecryptVinUseCase> {
    /**
     * Parameters passed at injection time are ignored. Only the repository type drives the lookup.
     */
    override fun invoke(_scope: Scope, _params: ParametersHolder) =
        MyNavDecryptVinUseCase(myNavRepository = _scope.get())
}
