/*
 * Koin definition that builds a new InitDynamicFeaturesDataSourceImpl, wiring in whatever
 * FeatureProvider the scope resolves; the parameters holder is unused.
 */
package com.base.framework.di

import com.base.data.datasources.InitDynamicFeaturesDataSource
import com.base.features.FeatureProvider
import com.base.framework.datasources.impl.InitDynamicFeaturesDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshInitDynamicFeaturesDataSourceFactory : Function2<Scope, ParametersHolder,
    InitDynamicFeaturesDataSource> {
  public operator override
      fun invoke(scope: Scope, it: ParametersHolder): InitDynamicFeaturesDataSource {
    // scope.get throws if no FeatureProvider definition is reachable from this scope.
    return InitDynamicFeaturesDataSourceImpl(scope.get<FeatureProvider>())
  }
}
