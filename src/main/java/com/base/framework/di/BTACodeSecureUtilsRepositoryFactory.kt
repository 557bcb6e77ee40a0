/*
 * Supplies Koin with a BTACodeSecureUtilsRepository whose only dependency, the
 * BTACodeSecureUtilsDataSource, is resolved from the calling scope each time the definition runs.
 */
package com.base.framework.di

import com.base.data.datasources.BTACodeSecureUtilsDataSource
import com.base.data.repositories.impl.BTACodeSecureUtilsRepositoryImpl
import com.base.domain.repository.BTACodeSecureUtilsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject BTACodeSecureUtilsRepository */
internal object BTACodeSecureUtilsRepositoryFactory :
        kotlin.Function2<Scope, ParametersHolder, BTACodeSecureUtilsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BTACodeSecureUtilsRepository {
        // A missing data source definition makes scope.get throw, so resolving the repository
        // fails.
        return BTACodeSecureUtilsRepositoryImpl(scope.get<BTACodeSecureUtilsDataSource>())
    }
}
