/*
 * Binds the NetworkRepository interface to NetworkRepositoryImpl for Koin, giving the
 * implementation the network utilities found in the scope.
 */
package com.base.framework.di

import com.base.data.repositories.impl.NetworkRepositoryImpl
import com.base.domain.repository.NetworkRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*NetworkRepositoryFactory Factory method
*/
internal object NetworkRepositoryFactory : (Scope, ParametersHolder) -> NetworkRepository {
    /**
     * Callers receive only the interface type, not the implementation.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): NetworkRepository = NetworkRepositoryImpl(
        networkUtils = scope.get(),
    )
}
