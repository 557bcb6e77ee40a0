package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

/**
 * Whether the user asked not to see again the banner about the head unit clock being off.
 */
class TripTimeDifferenceHeadUnitBannerButtonUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    fun getDoNotShowBannerButton(): Boolean = sharedPreferenceRepository.getDoNotShowBannerButton()

    fun setDoNotShowBannerButton(doNotShowBannerButton: Boolean) =
        sharedPreferenceRepository.setDoNotShowBannerButton(doNotShowBannerButton)
}
