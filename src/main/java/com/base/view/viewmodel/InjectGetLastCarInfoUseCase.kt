/*
 * Resolves a GetLastCarInfoUseCase from Koin on every call, so it can serve wherever a no-argument
 * provider of that use case is expected.
 */
package com.base.view.viewmodel

import com.base.domain.usecases.GetLastCarInfoUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectGetLastCarInfoUseCase(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> GetLastCarInfoUseCase {
  override operator fun invoke(): GetLastCarInfoUseCase {
    // A scoped component resolves from its own scope; any other component resolves from the global
    // Koin container.
    val instance = if (component is KoinScopeComponent) {
      component.scope.get<GetLastCarInfoUseCase>(qualifier, parameters)
    } else {
      component.getKoin().get<GetLastCarInfoUseCase>(qualifier, parameters)
    }

    return instance
  }
}
