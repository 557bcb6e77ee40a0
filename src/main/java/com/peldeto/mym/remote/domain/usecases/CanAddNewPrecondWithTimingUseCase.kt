package com.peldeto.mym.remote.domain.usecases

import com.base.features.remote.model.RemoteDays
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository
import com.peldeto.mym.remote.view.model.PrecondScheduleModel

/**
 * A new preconditioning program fits unless a program the vehicle already holds starts at the same
 * hour and minute on one of its days.
 */
class CanAddNewPrecondWithTimingUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) {
    operator fun invoke(schedule: PrecondScheduleModel): Boolean {
        val programs = remoteCommandRepository.getVehicleInfoObservable().value
            ?.precondInformation?.precondScheduling ?: return true
        return programs.none { program ->
            program.hour == schedule.hour && program.minutes == schedule.minutes &&
                program.occurrence.any { day -> day != null && day != RemoteDays.UNKNOWN && day.getIndex() in schedule.occurrences }
        }
    }
}
