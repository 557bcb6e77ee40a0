/*
 * Binds PimsRepository to PimsRepositoryImpl for Koin, wiring in two data sources resolved from
 * the given scope.
 */
package com.base.framework.di

import com.base.data.repositories.impl.PimsRepositoryImpl
import com.base.domain.repository.PimsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*PimsRepository Factory method
*/
internal object PimsRepositoryFactory : (Scope, ParametersHolder) -> PimsRepository {
    /**
     * Both data sources must be resolvable by type in the scope, or the lookup fails.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): PimsRepository = PimsRepositoryImpl(
        pimsAuthentManagerDataSource = scope.get(),
        pimsMMXCEANavigationDataSource = scope.get()
    )
}
