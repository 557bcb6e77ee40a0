/*
 * Creates a CreateDefaultNotificationChannelUseCase for Koin, taking its single dependency from
 * the requesting scope.
 */
package com.base.framework.di

import com.base.domain.usecases.CreateDefaultNotificationChannelUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateDefaultNotificationChannelUseCaseFactory :
    (Scope, ParametersHolder) -> CreateDefaultNotificationChannelUseCase {
    /**
     * scope.get() infers the wanted type from the constructor parameter, and Koin throws if no
     * matching definition is registered.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        CreateDefaultNotificationChannelUseCase(scope.get())
}
