package com.peldeto.mym.remote.domain.usecases

import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

/**
 * Sends the horn command to the selected vehicle; its progress arrives on the command status
 * observable.
 */
class SendHornCommandUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) {
    suspend operator fun invoke() = remoteCommandRepository.sendHornCommand()
}
