/*
 * Koin factory for ClearUserDealerPrefDataUseCase that shares the TaggingRepository type
 * dependency with the car-data clearing definition.
 */
package com.base.framework.di

import com.base.domain.repository.TaggingRepository
import com.base.domain.usecases.ClearUserDealerPrefDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [ClearUserDealerPrefDataUseCase]
 * via Koin injection
 */
internal object ClearUserDealerPrefDataUseCaseDefinition : (Scope, ParametersHolder) -> ClearUserDealerPrefDataUseCase {
    /**
     * Whether both use cases receive the same TaggingRepository object depends on how that
     * repository is registered, not on this code.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ClearUserDealerPrefDataUseCase =
        ClearUserDealerPrefDataUseCase(scope.get<TaggingRepository>())
}
