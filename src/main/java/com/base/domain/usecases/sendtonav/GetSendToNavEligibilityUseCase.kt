/*
 * Maps the selected car's protocolsEligibility to a SendToNavType, and returns NOT_ELIGIBLE when
 * no car is selected or that field is null.
 */
package com.base.domain.usecases.sendtonav

import com.base.domain.entities.SendToNavType
import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository

class GetSendToNavEligibilityUseCase internal constructor(
    private val carRepository: CarRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    operator fun invoke(): SendToNavType {
        return carRepository.getSelectedCar()?.protocolsEligibility?.let {
            when {
                // This is checked first, so "ev_routing" wins even when "cea" and "device_nac" are
                // also present and the preference is off.
                it.contains("ev_routing") -> SendToNavType.EV_ROUTING_ELIGIBLE
                it.contains("cea") && it.contains("device_nac") &&
                    sharedPreferenceRepository.isSendToNavEnable() -> SendToNavType.SEND_TO_NAV_ELIGIBLE

                else -> SendToNavType.NOT_ELIGIBLE
            }
        } ?: SendToNavType.NOT_ELIGIBLE
    }
}
