package com.peldeto.mym.remote.domain.usecases

import com.base.features.remote.model.RemotePrecondScheduling
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

/**
 * Sends the whole list of preconditioning programs; it replaces the one the vehicle holds.
 */
class SchedulePreconditionUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) {
    suspend operator fun invoke(programs: List<RemotePrecondScheduling>) =
        remoteCommandRepository.schedulePrecondition(programs)
}
