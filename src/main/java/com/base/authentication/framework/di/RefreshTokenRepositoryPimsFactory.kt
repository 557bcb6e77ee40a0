/*
 * Koin factory that builds a RefreshTokenRepositoryImpl over the RefreshTokenDataSource registered
 * under the refreshTokenWithPIMS name.
 */
package com.base.authentication.framework.di

import com.base.authentication.data.datasources.RefreshTokenDataSource
import com.base.authentication.data.repositories.impl.RefreshTokenRepositoryImpl
import com.base.authentication.domain.repository.RefreshTokenRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal val RefreshTokenRepositoryPimsFactory : Scope.(ParametersHolder) -> RefreshTokenRepository = {
    val refreshTokenDataSource = get<RefreshTokenDataSource>(named("refreshTokenWithPIMS"))
    RefreshTokenRepositoryImpl(refreshTokenDataSource)
}
