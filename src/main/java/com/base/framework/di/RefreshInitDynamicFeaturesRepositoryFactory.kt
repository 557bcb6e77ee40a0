/*
 * Koin definition that builds an InitDynamicFeaturesRepositoryImpl over the scope's
 * InitDynamicFeaturesDataSource, sitting between the data-source and use-case factories beside it.
 */
package com.base.framework.di

import com.base.data.datasources.InitDynamicFeaturesDataSource
import com.base.data.repositories.impl.InitDynamicFeaturesRepositoryImpl
import com.base.domain.repository.InitDynamicFeaturesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshInitDynamicFeaturesRepositoryFactory : Function2<Scope, ParametersHolder,
    InitDynamicFeaturesRepository> {
  public operator override
      fun invoke(scope: Scope, it: ParametersHolder): InitDynamicFeaturesRepository {
    // Each call constructs a new repository; whether the data source is shared depends on how its
    // definition is registered.
    return InitDynamicFeaturesRepositoryImpl(scope.get<InitDynamicFeaturesDataSource>())
  }
}
