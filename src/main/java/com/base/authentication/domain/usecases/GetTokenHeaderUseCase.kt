package com.base.authentication.domain.usecases

import com.base.authentication.domain.entities.Tokens

/**
 * The header a call is signed with, from the user's tokens: which token depends on the API
 * (tokenType). null when that token is unknown.
 */
class GetTokenHeaderUseCase(private val tokenType: TokenType) {

    operator fun invoke(tokens: Tokens): Pair<String, String>? = when (tokenType) {
        TokenType.MYM -> tokens.mymAccessToken?.let { AUTHORIZATION to "$BEARER $it" }
        TokenType.CVS -> tokens.cvsToken?.let { AUTHORIZATION to "$BEARER $it" }
        TokenType.CAT -> tokens.customerAtTicket?.let { CUSTOMER_AT_TICKET to it }
    }

    enum class TokenType { MYM, CVS, CAT }

    companion object {
        const val AUTHORIZATION = "Authorization"
        const val BEARER = "Bearer"
        const val CUSTOMER_AT_TICKET = "customerat-ticket"
    }
}
