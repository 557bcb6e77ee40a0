/*
 * Binds WhatsNewRepository to WhatsNewRepositoryImpl, combining a BOWhatsNewDataSource and a
 * WhatsNewLocalDataSource resolved from the scope.
 */
package com.base.framework.di

import com.base.data.datasources.versioninfo.BOWhatsNewDataSource
import com.base.data.datasources.versioninfo.WhatsNewLocalDataSource
import com.base.data.repositories.impl.versioninfo.WhatsNewRepositoryImpl
import com.base.domain.repository.versioninfo.WhatsNewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [WhatsNewRepositoryImpl]
 * via Koin injection
 */
internal object WhatsNewRepositoryDefinition : (Scope, ParametersHolder) -> WhatsNewRepository {
    /**
     * Both data sources must be resolvable here or creation fails. They are passed positionally,
     * so this order must match the implementation's constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): WhatsNewRepository =
        WhatsNewRepositoryImpl(
            scope.get<BOWhatsNewDataSource>(),
            scope.get<WhatsNewLocalDataSource>()
        )
}
