/*
 * Builds GetDistanceWithUnitUseCase for Koin, injecting the UnitServiceRepository found in the
 * requesting scope.
 */
package com.base.framework.di

import com.base.domain.repository.UnitServiceRepository
import com.base.domain.usecases.unit.GetDistanceWithUnitUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDistanceWithUnitUseCaseFactory : Function2<Scope, ParametersHolder, GetDistanceWithUnitUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetDistanceWithUnitUseCase {
        // GetUnitSettingsUpdatedObservableUseCaseFactory resolves this same repository type.
        return GetDistanceWithUnitUseCase(scope.get<UnitServiceRepository>())
    }
}
