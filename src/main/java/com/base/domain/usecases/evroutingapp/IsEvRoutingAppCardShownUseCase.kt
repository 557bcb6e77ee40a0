/*
 * Decides whether the EV routing app card may be shown. The selected car must list
 * "ev_routing_app" among its eligible protocols, and the feature flag in preferences must be on.
 */
package com.base.domain.usecases.evroutingapp

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository

class IsEvRoutingAppCardShownUseCase(
    private val carRepository: CarRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {

    operator fun invoke(): Boolean {
        // With no selected car, or a null protocol list, the Elvis fallback makes the service
        // count as unavailable.
        val isServiceAvailable = carRepository.getSelectedCar()?.protocolsEligibility?.contains("ev_routing_app") ?: false
        val isFeatureActivated = sharedPreferenceRepository.isEvRoutingAppEnabled()
        val canShowCard = isServiceAvailable && isFeatureActivated

        // The stored deeplink flag is reset to false on every call that hides the card, so the
        // flag can stay true only while the card can be shown.
        if (!canShowCard) {
            sharedPreferenceRepository.setEvRoutingAppDeeplink(false)
        }

        return canShowCard
    }
}
