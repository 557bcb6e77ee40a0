/*
 * Koin definition that builds GetUnitSettingsUpdatedObservableUseCase on the scope's
 * UnitServiceRepository, the same dependency GetDistanceWithUnitUseCaseFactory uses.
 */
package com.base.framework.di

import com.base.domain.repository.UnitServiceRepository
import com.base.domain.usecases.unit.GetUnitSettingsUpdatedObservableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUnitSettingsUpdatedObservableUseCaseFactory : Function2<Scope, ParametersHolder, GetUnitSettingsUpdatedObservableUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetUnitSettingsUpdatedObservableUseCase {
        // Throws a Koin resolution error if UnitServiceRepository is undeclared.
        return GetUnitSettingsUpdatedObservableUseCase(scope.get<UnitServiceRepository>())
    }
}
