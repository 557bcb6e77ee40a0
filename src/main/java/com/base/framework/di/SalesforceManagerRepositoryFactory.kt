/*
 * Supplies Koin with a SalesforceManagerRepository wrapping the SalesforceManagerDatasource from
 * the calling scope. Note the lowercase "source" in that type name when declaring it.
 */
package com.base.framework.di

import com.base.data.datasources.SalesforceManagerDatasource
import com.base.data.repositories.impl.SalesforceManagerRepositoryImpl
import com.base.domain.repository.SalesforceManagerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject SalesforceManagerRepository */
internal object SalesforceManagerRepositoryFactory :
        Function2<Scope, ParametersHolder, SalesforceManagerRepository> {
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
    ): SalesforceManagerRepository {
        // scope.get throws if SalesforceManagerDatasource has no definition, and then the
        // repository cannot be resolved.
        return SalesforceManagerRepositoryImpl( scope.get<SalesforceManagerDatasource>())
    }
}
