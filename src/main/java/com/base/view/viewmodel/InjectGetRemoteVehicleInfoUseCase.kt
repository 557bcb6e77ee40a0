/*
 * Provides an IGetRemoteVehicleInfoUseCase through Koin each time the function is invoked, with
 * the stored qualifier and parameter factory.
 */
package com.base.view.viewmodel

import com.base.features.remote.usecases.IGetRemoteVehicleInfoUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectGetRemoteVehicleInfoUseCase(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> IGetRemoteVehicleInfoUseCase {
  override operator fun invoke(): IGetRemoteVehicleInfoUseCase {
    // A scoped component looks the use case up in its own scope. Other components use the global
    // container with the same qualifier and parameters.
    val instance = if (component is KoinScopeComponent) {
      component.scope.get<IGetRemoteVehicleInfoUseCase>(qualifier, parameters)
    } else {
      component.getKoin().get<IGetRemoteVehicleInfoUseCase>(qualifier,
          parameters)
    }

    return instance
  }
}
