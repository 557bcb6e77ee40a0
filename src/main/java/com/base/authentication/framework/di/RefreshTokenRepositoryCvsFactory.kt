/*
 * Koin factory that builds a RefreshTokenRepository backed by the RefreshTokenDataSource
 * registered under the refreshTokenWithCVS name.
 */
package com.base.authentication.framework.di

import com.base.authentication.data.datasources.RefreshTokenDataSource
import com.base.authentication.data.repositories.impl.RefreshTokenRepositoryImpl
import com.base.authentication.domain.repository.RefreshTokenRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal val RefreshTokenRepositoryCvsFactory : Scope.(ParametersHolder) -> RefreshTokenRepository = {
    val refreshTokenDataSource = get<RefreshTokenDataSource>(named("refreshTokenWithCVS"))
    RefreshTokenRepositoryImpl(refreshTokenDataSource)
}
