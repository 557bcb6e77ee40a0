/*
 * Binds ResetButtonRepository to ResetButtonRepositoryImpl, feeding it a ResetButtonDataSource and
 * a PimsAuthentManagerDataSource resolved from the scope.
 */
package com.base.framework.di

import com.base.authentication.data.datasources.PimsAuthentManagerDataSource
import com.base.data.datasources.ResetButtonDataSource
import com.base.data.repositories.impl.ResetButtonRepositoryImpl
import com.base.domain.repository.ResetButtonRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [ResetButtonRepositoryImpl]
 * via Koin injection
 */
internal object ResetButtonRepositoryDefinition : (Scope, ParametersHolder) -> ResetButtonRepository {
    /**
     * This is the ResetButtonRepository that the contracts use case definition requests, so both
     * definitions must be registered for that chain to resolve. Constructor arguments are
     * positional and must keep this order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ResetButtonRepository =
        ResetButtonRepositoryImpl(
            scope.get<ResetButtonDataSource>(),
            scope.get<PimsAuthentManagerDataSource>()
        )
}
