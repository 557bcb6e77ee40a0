package com.base.features.remote.usecases

/**
 * Sends again the remote command that was interrupted (for instance by a PIN request).
 */
interface IResendLastCommandUseCase {
    suspend operator fun invoke()
}
