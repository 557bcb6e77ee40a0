package com.peldeto.mym.remote.domain.usecases

import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

/**
 * Sets the time the deferred charge starts at.
 */
class ScheduleChargingUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) {
    suspend operator fun invoke(newTime: String) = remoteCommandRepository.scheduleCharging(newTime)
}
