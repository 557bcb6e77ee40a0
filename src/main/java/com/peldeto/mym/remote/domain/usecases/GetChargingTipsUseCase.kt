package com.peldeto.mym.remote.domain.usecases

import com.peldeto.mym.remote.domain.repositories.ChargingTipRepository

/**
 * Loads the charging tips of a vehicle type; they arrive on the charging tips observable.
 */
class GetChargingTipsUseCase(
    private val chargingTipRepository: ChargingTipRepository
) {
    suspend operator fun invoke(carType: String) = chargingTipRepository.getChargingTips(carType)
}
