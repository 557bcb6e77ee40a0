/*
 * Binds the MapRepository interface to MapRepositoryImpl, so Koin consumers asking for the
 * interface receive the implementation.
 */
package com.base.framework.di

import com.base.data.repositories.impl.MapRepositoryImpl
import com.base.domain.repository.MapRepository
import com.base.utils.MapUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [MapRepositoryImpl]
 * via Koin injection
 */
internal object MapRepositoryDefinition : (Scope, ParametersHolder) -> MapRepository {
    /**
     * MapUtils must be resolvable from this scope, otherwise creating the repository throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MapRepository =
        MapRepositoryImpl(scope.get<MapUtils>())
}
