/*
 * RefreshTokenRepositoryImpl fulfils this by delegating to RefreshTokenDataSource.
 */
package com.base.authentication.domain.repository

import com.base.authentication.domain.entities.Tokens
import com.base.domain.entities.ResultEvent

interface RefreshTokenRepository {
    suspend fun refreshToken(tokens: Tokens): ResultEvent<Tokens>
}
