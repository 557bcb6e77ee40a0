/*
 * Builds a PimsAuthentManagerDataSourceImpl from the PIMSInterface and SharedPreferenceDataSource
 * in scope and exposes it as PimsAuthentManagerDataSource.
 */
package com.base.authentication.framework.di

import com.base.authentication.data.datasources.PimsAuthentManagerDataSource
import com.base.authentication.framework.datasources.impl.PimsAuthentManagerDataSourceImpl
import com.base.data.datasources.SharedPreferenceDataSource
import com.obreno.pims.pims.PIMSInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The cast makes the lambda's result type the interface, so the definition using it is typed by
 * that interface rather than the implementation class.
 */
internal val PimsAuthentManagerDataSourceFactory = { scope: Scope, _: ParametersHolder ->
    PimsAuthentManagerDataSourceImpl(
        scope.get<PIMSInterface>(),
        scope.get<SharedPreferenceDataSource>()
    ) as PimsAuthentManagerDataSource
}
