package com.base.authentication.data.datasources

import com.base.authentication.domain.entities.Tokens
import com.base.domain.entities.ResultEvent

/**
 * Renews the tokens of the signed-in user (through PIMS, or through the back office with the CVS
 * token).
 */
interface RefreshTokenDataSource {
    suspend fun refreshToken(tokens: Tokens): ResultEvent<Tokens>
}
