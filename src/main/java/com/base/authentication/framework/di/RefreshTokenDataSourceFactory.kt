/*
 * Builds a PimsAuthentManagerDataSourceImpl from the PIMSInterface and SharedPreferenceDataSource
 * in scope and exposes it as RefreshTokenDataSource.
 */
package com.base.authentication.framework.di

import com.base.authentication.data.datasources.RefreshTokenDataSource
import com.base.authentication.framework.datasources.impl.PimsAuthentManagerDataSourceImpl
import com.base.data.datasources.SharedPreferenceDataSource
import com.obreno.pims.pims.PIMSInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call constructs a new implementation instance, separate from the one built by
 * PimsAuthentManagerDataSourceFactory.
 */
internal val RefreshTokenDataSourceFactory = { scope: Scope, _: ParametersHolder ->
    PimsAuthentManagerDataSourceImpl(scope.get<PIMSInterface>(), scope.get<SharedPreferenceDataSource>()) as RefreshTokenDataSource
}
