package com.peldeto.mym.remote.domain.usecases

import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

/**
 * Sends the unlock command to the selected vehicle; its progress arrives on the command status
 * observable.
 */
class SendUnlockCommandUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) {
    suspend operator fun invoke() = remoteCommandRepository.sendUnlockCommand()
}
