/*
 * Asks the repository to send its last remote command again, behind the shared
 * IResendLastCommandUseCase interface.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.features.remote.usecases.IResendLastCommandUseCase
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

class ResendLastCommandUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) : IResendLastCommandUseCase {
    override suspend operator fun invoke() = remoteCommandRepository.resendLastCommand()
}
