package com.base.framework.di

import com.base.domain.usecases.IsSelectedCarInOrderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*IsSelectedCarInOrderUseCaseFactory Factory method
*Use case to check if Vehicle is ordered
*/
internal object IsSelectedCarInOrderUseCaseFactory : (Scope, ParametersHolder) -> IsSelectedCarInOrderUseCase {
    /**
     * getSelectedCarUseCase must itself have a registered definition, or this lookup fails each
     * time the factory is invoked.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): IsSelectedCarInOrderUseCase = IsSelectedCarInOrderUseCase(
        getSelectedCarUseCase = scope.get()
    )
}
