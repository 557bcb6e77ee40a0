/*
 * Koin definition producing an InitDynamicFeaturesUseCase at the top of the chain: the use case
 * takes the repository, which takes the data source, which takes FeatureProvider.
 */
package com.base.framework.di

import com.base.domain.repository.InitDynamicFeaturesRepository
import com.base.domain.usecases.InitDynamicFeaturesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshInitDynamicFeaturesUseCaseFactory : Function2<Scope, ParametersHolder,
    InitDynamicFeaturesUseCase> {
  public operator override fun invoke(scope: Scope, it: ParametersHolder): InitDynamicFeaturesUseCase
      {
    // The parameters holder is ignored, so callers cannot pass arguments into the use case.
    return InitDynamicFeaturesUseCase(scope.get<InitDynamicFeaturesRepository>())
  }
}
