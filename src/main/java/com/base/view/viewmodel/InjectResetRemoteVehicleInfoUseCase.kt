/*
 * Fetches an IResetRemoteVehicleInfoUseCase from Koin on each invocation, acting as a provider
 * function for that use case.
 */
package com.base.view.viewmodel

import com.base.features.remote.usecases.IResetRemoteVehicleInfoUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectResetRemoteVehicleInfoUseCase(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> IResetRemoteVehicleInfoUseCase {
  override operator fun invoke(): IResetRemoteVehicleInfoUseCase {
    // Scope components resolve inside their scope. Otherwise the application-wide Koin instance is
    // asked, passing along the optional qualifier and parameters.
    val instance = if (component is KoinScopeComponent) {
      component.scope.get<IResetRemoteVehicleInfoUseCase>(qualifier,
          parameters)
    } else {
      component.getKoin().get<IResetRemoteVehicleInfoUseCase>(qualifier,
          parameters)
    }

    return instance
  }
}
