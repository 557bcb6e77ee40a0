/*
 * Reads the stored tokens, has the refresh repository renew them and stores the result only on
 * success; a failed result goes back to the caller unchanged.
 */
package com.base.authentication.domain.usecases

import com.base.authentication.domain.entities.Tokens
import com.base.authentication.domain.repository.RefreshTokenRepository
import com.base.domain.entities.ResultEvent

/**
 * Renews the tokens from the ones known now and keeps the new ones.
 */
class RefreshTokensUseCase(
    private val refreshTokenRepository: RefreshTokenRepository,
    private val getTokensUseCase: GetTokensUseCase,
    private val storeTokensUseCase: StoreTokensUseCase
) {
    suspend operator fun invoke(): ResultEvent<Tokens> {
        // A failed read does not stop the refresh: it goes ahead with all three token values null.
        val current = (getTokensUseCase() as? ResultEvent.Success)?.value ?: Tokens(null, null, null)
        val result = refreshTokenRepository.refreshToken(current)
        if (result is ResultEvent.Success) {
            storeTokensUseCase(result.value)
        }
        return result
    }
}
