/*
 * Supplies Koin with a BOSettingsRepository backed by the scope's BOSettingsDataSource. Because
 * invoke takes (Scope, ParametersHolder) and returns the repository, the object fits the signature
 * of a Koin definition and can be registered directly.
 */
package com.base.framework.di

import com.base.data.datasources.BOSettingsDataSource
import com.base.data.repositories.impl.BOSettingsRepositoryImpl
import com.base.domain.repository.BOSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject BOSettings Repository */
internal object BOSettingsRepositoryFactory :
        Function2<Scope, ParametersHolder, BOSettingsRepository> {
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
    ): com.base.domain.repository.BOSettingsRepository {
        // Koin throws if no BOSettingsDataSource definition is reachable from this scope.
        return BOSettingsRepositoryImpl( scope.get<BOSettingsDataSource>() )
    }
}
