/*
 * Sets both stored back-office tokens to null but leaves the CVS token alone, so GetTokensUseCase
 * can still succeed afterwards.
 */
package com.base.authentication.domain.usecases

import com.base.authentication.domain.repository.TokenStorageRepository

/**
 * Forgets the back-office tokens, at logout.
 */
class ClearTokensUseCase(private val tokenStorageRepository: TokenStorageRepository) {
    operator fun invoke() {
        tokenStorageRepository.setMyMToken(null)
        tokenStorageRepository.setCatToken(null)
    }
}
