/*
 * Supplies Koin with a ResourcesRepository that delegates to the ResourcesDataSource resolved from
 * the calling scope.
 */
package com.base.framework.di

import com.base.data.datasources.ResourcesDataSource
import com.base.data.repositories.impl.ResourcesRepositoryImpl
import com.base.domain.repository.ResourcesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject ResourcesRepository */
internal object ResourcesRepositoryFactory :
        Function2<Scope, ParametersHolder, ResourcesRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResourcesRepository {
        // scope.get throws if no ResourcesDataSource definition is reachable, so that data source
        // must be declared in a loaded module.
        return ResourcesRepositoryImpl(scope.get<ResourcesDataSource>())
    }
}
