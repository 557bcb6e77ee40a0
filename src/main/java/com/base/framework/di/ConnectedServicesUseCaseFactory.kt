package com.base.framework.di

import com.base.domain.usecases.ConnectedServicesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*ConnectedServicesUseCaseFactory Factory method
*Built from the car repository and the settings repository
*/
internal object ConnectedServicesUseCaseFactory : (Scope, ParametersHolder) -> ConnectedServicesUseCase {
    /**
     * Both arguments are positional; each scope.get() takes its type from the constructor
     * parameter in that slot.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): ConnectedServicesUseCase = ConnectedServicesUseCase(
        scope.get(),
        scope.get()
    )
}
