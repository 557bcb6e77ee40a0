/*
 * Creates the CarUseCase from seven collaborators resolved from the Koin scope: repositories for
 * cars, connected services, users and car helpers, plus three other use cases.
 */
package com.base.framework.di

import com.base.domain.repository.CarHelperRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ServicesConnectedRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.AddConnectedServiceUseCase
import com.base.domain.usecases.CarUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.SetSelectedVehicleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CarUseCaseSingleDefinition : Function2<Scope, ParametersHolder, CarUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CarUseCase {
        // Arguments are positional, so this order must match CarUseCase's constructor. Any
        // scope.get throws if Koin has no definition for that type, and then no use case is built.
        return CarUseCase(
            scope.get<CarRepository>(),
            scope.get<GetCurrentBrandUseCase>(),
            scope.get<ServicesConnectedRepository>(),
            scope.get<UserRepository>(),
            scope.get<CarHelperRepository>(),
            scope.get<AddConnectedServiceUseCase>(),
            scope.get<SetSelectedVehicleUseCase>()
        )
    }
}
