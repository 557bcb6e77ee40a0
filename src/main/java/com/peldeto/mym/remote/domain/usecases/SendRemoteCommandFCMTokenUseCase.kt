package com.peldeto.mym.remote.domain.usecases

import com.base.features.remote.usecases.ISendRemoteCommandFCMTokenUseCase
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

/**
 * Use case that send the firebase cloud message device token
 */
class SendRemoteCommandFCMTokenUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) : ISendRemoteCommandFCMTokenUseCase {
    /**
     * The token is passed to the repository unchanged. No check or transformation happens here.
     */
    override suspend fun invoke(token: String) {
        remoteCommandRepository.registerDeviceFCMToken(token)
    }
}
