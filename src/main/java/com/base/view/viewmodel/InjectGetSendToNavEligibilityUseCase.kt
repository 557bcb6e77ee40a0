/*
 * Supplies a GetSendToNavEligibilityUseCase from Koin whenever invoked, so callers receive it
 * through a plain provider function.
 */
package com.base.view.viewmodel

import com.base.domain.usecases.sendtonav.GetSendToNavEligibilityUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectGetSendToNavEligibilityUseCase(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> GetSendToNavEligibilityUseCase {
  override operator fun invoke(): GetSendToNavEligibilityUseCase {
    // Whether each call yields a new object or a shared one depends on how the definition is
    // declared. This code only chooses scope or global lookup.
    val instance = if (component is KoinScopeComponent) {
      component.scope.get<GetSendToNavEligibilityUseCase>(qualifier, parameters)
    } else {
      component.getKoin().get<GetSendToNavEligibilityUseCase>(qualifier,
          parameters)
    }

    return instance
  }
}
