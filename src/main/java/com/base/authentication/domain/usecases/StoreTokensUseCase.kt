package com.base.authentication.domain.usecases

import com.base.authentication.domain.entities.Tokens
import com.base.authentication.domain.repository.TokenStorageRepository

/**
 * Keeps the back-office tokens of a refresh; the CVS token stays with PIMS.
 */
class StoreTokensUseCase(private val tokenStorageRepository: TokenStorageRepository) {
    operator fun invoke(tokens: Tokens) {
        tokenStorageRepository.setMyMToken(tokens.mymAccessToken)
        tokenStorageRepository.setCatToken(tokens.customerAtTicket)
    }
}
