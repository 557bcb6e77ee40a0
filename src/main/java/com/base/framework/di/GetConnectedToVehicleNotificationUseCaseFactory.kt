/*
 * Koin definition that creates a GetConnectedToVehicleNotificationUseCase with no constructor
 * arguments, so it draws nothing from the scope.
 */
package com.base.framework.di

import com.base.domain.usecases.GetConnectedToVehicleNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetConnectedToVehicleNotificationUseCaseFactory : Function2<Scope, ParametersHolder, GetConnectedToVehicleNotificationUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetConnectedToVehicleNotificationUseCase {
        // Each call constructs a fresh instance, and whether instances are shared depends on how
        // the definition is registered.
        return GetConnectedToVehicleNotificationUseCase()
    }
}
