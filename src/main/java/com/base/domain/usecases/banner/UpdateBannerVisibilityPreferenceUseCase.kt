/*
 * Records whether the selected car's banner is hidden, as a user preference keyed by the user's
 * email and by car. Nothing is written when no car is selected.
 */
package com.base.domain.usecases.banner

import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateBannerVisibilityPreferenceUseCase(
    private val carRepository: CarRepository,
    private val userPreferenceRepository: UserPreferenceRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(isHidden: Boolean) = withContext(Dispatchers.Default) {
        carRepository.getSelectedCar()?.let { userCarMYM ->
            val key = "PREF_SHOW_SMARTAPPS_BANNER" + userCarMYM.vin
            if (isHidden) {
                userPreferenceRepository.updateUserPreference(
                    userRepository.getUserEmail(),
                    key,
                    "FALSE"
                )
            } else {
                // Showing removes the entry instead of storing a value, so only the hidden state
                // is ever persisted.
                userPreferenceRepository.removeUserPreference(
                    userRepository.getUserEmail(),
                    key
                )
            }
        }
    }
}
