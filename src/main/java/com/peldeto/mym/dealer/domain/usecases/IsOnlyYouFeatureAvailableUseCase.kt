package com.peldeto.mym.dealer.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository
import com.base.features.DynamicFeatures
import com.base.features.FeatureProvider

class IsOnlyYouFeatureAvailableUseCase(var sharedPreferences: SharedPreferenceRepository) {

    /**
     * The Only You program must be offered in the country and its feature module installed.
     */
    operator fun invoke(): Boolean? =
        sharedPreferences.isOnlyYouEnabled() && FeatureProvider.isFeatureInstalled(DynamicFeatures.ONLYYOU)
}
