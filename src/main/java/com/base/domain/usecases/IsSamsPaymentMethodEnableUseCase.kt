package com.base.domain.usecases

import com.peldeto.mym.utilities.SharedPreferencesHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Whether the settings open the SAMS payment method page from the user profile.
 */
class IsSamsPaymentMethodEnableUseCase : KoinComponent {
    private val sharedPreferencesHelper: SharedPreferencesHelper by inject()

    operator fun invoke(): Boolean = sharedPreferencesHelper.isSamsPaymentMethodEnable
}
