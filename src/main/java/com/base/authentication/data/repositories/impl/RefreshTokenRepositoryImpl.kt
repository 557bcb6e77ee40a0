/*
 * Renews tokens by passing the given Tokens to the refresh data source and returning its
 * ResultEvent as is, with no caching or retry here.
 */
package com.base.authentication.data.repositories.impl

import com.base.authentication.data.datasources.RefreshTokenDataSource
import com.base.authentication.domain.entities.Tokens
import com.base.authentication.domain.repository.RefreshTokenRepository
import com.base.domain.entities.ResultEvent

class RefreshTokenRepositoryImpl(
    private val refreshTokenDataSource: RefreshTokenDataSource
) : RefreshTokenRepository {
    override suspend fun refreshToken(tokens: Tokens): ResultEvent<Tokens> = refreshTokenDataSource.refreshToken(tokens)
}
