/*
 * Supplies the CookieManagerRepository binding as a CookieManagerRepositoryImpl that wraps the
 * CookieManagerDataSource resolved from the scope.
 */
package com.base.framework.di

import com.base.data.datasources.CookieManagerDataSource
import com.base.data.repositories.impl.CookieManagerRepositoryImpl
import com.base.domain.repository.CookieManagerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CookieManagerRepositoryDefinition : Function2<Scope, ParametersHolder, CookieManagerRepository> {
    /**
     * Consumers see only the CookieManagerRepository interface, so the concrete data source is
     * decided by whatever CookieManagerDataSource is bound.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CookieManagerRepository =
        CookieManagerRepositoryImpl(scope.get<CookieManagerDataSource>())
}
