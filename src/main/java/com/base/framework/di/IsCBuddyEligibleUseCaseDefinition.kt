/*
 * Builds an IsCBuddyEligibleUseCase for Koin using only the CarRepository resolved from the given
 * scope.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.usecases.IsCBuddyEligibleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsCBuddyEligibleUseCaseDefinition : (Scope, ParametersHolder) -> IsCBuddyEligibleUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsCBuddyEligibleUseCase {
        // Each invoke constructs a new instance, and parameters passed at the call site are
        // ignored.
        return IsCBuddyEligibleUseCase(
            carRepository = scope.get(CarRepository::class)
        )
    }
}
