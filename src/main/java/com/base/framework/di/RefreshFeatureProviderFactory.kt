/*
 * Koin definition that hands out the FeatureProvider object itself, ignoring scope and parameters,
 * so every request gets one shared instance.
 */
package com.base.framework.di

import com.base.features.FeatureProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshFeatureProviderFactory : Function2<Scope, ParametersHolder, FeatureProvider>
    {
  public operator override fun invoke(scope: Scope, it: ParametersHolder): FeatureProvider {
    return FeatureProvider
  }
}
