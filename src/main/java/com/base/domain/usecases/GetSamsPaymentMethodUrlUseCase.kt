package com.base.domain.usecases

import com.peldeto.mym.utilities.SharedPreferencesHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The SAMS payment method page the settings give ("" when none).
 */
class GetSamsPaymentMethodUrlUseCase : KoinComponent {
    private val sharedPreferencesHelper: SharedPreferencesHelper by inject()

    operator fun invoke(): String = sharedPreferencesHelper.samsPaymentMethodUrl.orEmpty()
}
