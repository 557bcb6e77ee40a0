package com.base.domain.usecases

import com.peldeto.mym.utilities.SharedPreferencesHelper

/**
 * The SAMS page where the user subscribes to the connected navigation, null when the settings
 * give none.
 */
class GetNavcoUrlUseCase(private val sharedPreferencesHelper: SharedPreferencesHelper) {
    operator fun invoke(): String? = sharedPreferencesHelper.samsNavcoURL?.takeIf { it.isNotEmpty() }
}
