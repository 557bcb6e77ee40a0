/*
 * Binds the UnitServiceRepository interface to UnitServiceRepositoryImpl for Koin, constructing
 * the implementation from a UnitServiceDataSource resolved in the scope.
 */
package com.base.framework.di

import com.base.data.datasources.UnitServiceDataSource
import com.base.data.repositories.impl.UnitServiceRepositoryImpl
import com.base.domain.repository.UnitServiceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitServiceRepositoryDefinition : Function2<Scope, ParametersHolder, UnitServiceRepository> {
    /**
     * Declaring the interface as the return type keeps UnitServiceRepositoryImpl hidden behind
     * UnitServiceRepository for everything that receives it.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UnitServiceRepository = UnitServiceRepositoryImpl(
        scope.get<UnitServiceDataSource>(),
    )
}
