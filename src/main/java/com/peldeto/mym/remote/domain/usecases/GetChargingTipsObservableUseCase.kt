/*
 * Returns the repository's charging tips observable unchanged, for subscribers to receive loaded
 * tips.
 */
package com.peldeto.mym.remote.domain.usecases

import com.peldeto.mym.remote.domain.repositories.ChargingTipRepository

class GetChargingTipsObservableUseCase(
    private val chargingTipRepository: ChargingTipRepository
) {
    operator fun invoke() = chargingTipRepository.getChargingTipsObservable()
}
