/*
 * The valet screen counts as enabled only when both the valet and only-you preference flags are
 * true.
 */
package com.peldeto.mym.dealer.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class IsValetScreenEnabledUseCase(var sharedPreferences: SharedPreferenceRepository) {

    operator fun invoke(): Boolean = sharedPreferences.isValetEnabled() && sharedPreferences.isOnlyYouEnabled()
}
