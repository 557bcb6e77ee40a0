/*
 * Builds IsCitroenUseCase for Koin using the ResourcesRepository found in the resolving scope.
 */
package com.base.framework.di

import com.base.domain.repository.ResourcesRepository
import com.base.domain.usecases.IsCitroenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [IsCitroenUseCase]
 * via Koin injection
 */
internal object IsCitroenUseCaseDefinition : (Scope, ParametersHolder) -> IsCitroenUseCase {
    /**
     * Params are unused; the result rests entirely on the scoped ResourcesRepository.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IsCitroenUseCase =
        IsCitroenUseCase(scope.get<ResourcesRepository>())
}
