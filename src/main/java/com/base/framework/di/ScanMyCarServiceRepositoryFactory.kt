/*
 * Supplies Koin with a ScanMyCarServiceRepository that delegates to the ScanMyCarServiceDataSource
 * resolved from the calling scope.
 */
package com.base.framework.di

import com.base.data.datasources.ScanMyCarServiceDataSource
import com.base.data.repositories.impl.ScanMyCarServiceRepositoryImpl
import com.base.domain.repository.ScanMyCarServiceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject ScanMyCarServiceRepository */
internal object ScanMyCarServiceRepositoryFactory :
         Function2<Scope, ParametersHolder, ScanMyCarServiceRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScanMyCarServiceRepository {
        // If the data source is not declared in a loaded Koin module, scope.get throws here.
        return ScanMyCarServiceRepositoryImpl( scope.get<ScanMyCarServiceDataSource>())
    }
}
