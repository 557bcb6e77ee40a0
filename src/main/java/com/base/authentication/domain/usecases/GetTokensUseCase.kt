package com.base.authentication.domain.usecases

import com.base.authentication.domain.entities.Tokens
import com.base.authentication.domain.repository.AccountRepository
import com.base.authentication.domain.repository.TokenStorageRepository
import com.base.domain.entities.ResultEvent

/**
 * The tokens of the signed-in user: the back-office tokens kept, and the CVS token PIMS holds.
 * Fails when no token at all is known, as before the first sign-in.
 */
class GetTokensUseCase(
    private val tokenStorageRepository: TokenStorageRepository,
    private val accountRepository: AccountRepository
) {
    suspend operator fun invoke(): ResultEvent<Tokens> {
        val cvsToken = (accountRepository.getCVSToken() as? ResultEvent.Success)?.value
        val tokens = Tokens(
            mymAccessToken = tokenStorageRepository.getMyMToken(),
            customerAtTicket = tokenStorageRepository.getCatToken(),
            cvsToken = cvsToken
        )
        return if (tokens.mymAccessToken == null && tokens.customerAtTicket == null && tokens.cvsToken == null) {
            ResultEvent.Failure(errorCode = NO_TOKEN, errorLabel = "No token stored")
        } else {
            ResultEvent.Success(tokens)
        }
    }

    companion object {
        const val NO_TOKEN = -30
    }
}
