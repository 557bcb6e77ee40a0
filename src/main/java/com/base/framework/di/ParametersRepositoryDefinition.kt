/*
 * Backs the ParametersRepository interface with ParametersRepositoryImpl, handing it the
 * Parameters object resolved from the Koin scope.
 */
package com.base.framework.di

import com.base.data.repositories.impl.ParametersRepositoryImpl
import com.base.domain.repository.ParametersRepository
import com.peldeto.mym.Parameters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * definition of [ParametersRepository] interface for koin injection in application.
 *
 */
internal object ParametersRepositoryDefinition : Function2<Scope, ParametersHolder, ParametersRepository> {
    /**
     * The explicit type argument pins the lookup to Parameters. The declared return type exposes
     * only the ParametersRepository interface to callers.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ): ParametersRepository = ParametersRepositoryImpl(_scope.get<Parameters>())
}
