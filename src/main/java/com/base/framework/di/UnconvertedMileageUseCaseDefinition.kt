/*
 * Builds an UnconvertedMileageUseCase on the unit service repository taken from the Koin scope.
 */
package com.base.framework.di

import com.base.domain.usecases.unit.UnconvertedMileageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [UnconvertedMileageUseCase] class for koin injection.
 *
 */
internal object UnconvertedMileageUseCaseDefinition :
    Function2<Scope, ParametersHolder, UnconvertedMileageUseCase> {
    /**
     * Same single unitServiceRepository lookup as GetDistanceToMiUseCaseDefinition, with the
     * ParametersHolder left unused.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ) = UnconvertedMileageUseCase(unitServiceRepository = _scope.get())
}
