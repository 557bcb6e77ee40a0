/*
 * Backs the charge locator introduction screen with one query: it returns the charge locator
 * service parameters from the use case, which may be null.
 */
package com.peldeto.mym.remote.view.viewmodel

import com.base.domain.entities.ChargeLocatorServiceParam
import com.base.domain.usecases.GetChargeLocatorServiceUseCase
import com.base.view.activities.BaseActivityViewModel

class IntroduceChargeLocatorActivityViewModel(private val getChargeLocatorServiceUseCase: GetChargeLocatorServiceUseCase) : BaseActivityViewModel() {

    fun getChargeLocatorService(): ChargeLocatorServiceParam? {
        return getChargeLocatorServiceUseCase.invoke()
    }
}
