/*
 * Constructs ClearUserCarDataUseCase for Koin, wiring it to the TaggingRepository available in the
 * resolving scope.
 */
package com.base.framework.di

import com.base.domain.repository.TaggingRepository
import com.base.domain.usecases.ClearUserCarDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [ClearUserCarDataUseCase]
 * via Koin injection
 */
internal object ClearUserCarDataUseCaseDefinition : (Scope, ParametersHolder) -> ClearUserCarDataUseCase {
    /**
     * Ignores params; fails at resolution time if no TaggingRepository definition can be found.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ClearUserCarDataUseCase =
        ClearUserCarDataUseCase(scope.get<TaggingRepository>())
}
