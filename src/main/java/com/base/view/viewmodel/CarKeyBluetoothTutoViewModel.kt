package com.base.view.viewmodel

import com.base.domain.usecases.EligilityUseCase
import com.base.view.fragments.BaseFragmentViewModel

/**
 * View model of the car key Bluetooth tutorial and of the home privacy notification: whether the
 * selected car is eligible to the BSRF (Bluetooth) services.
 */
class CarKeyBluetoothTutoViewModel(private val eligibilityUseCase: EligilityUseCase) : BaseFragmentViewModel() {

    fun isBSRFEligible(): Boolean = eligibilityUseCase.isBsfrEligible()
}
