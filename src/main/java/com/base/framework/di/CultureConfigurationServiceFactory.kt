/*
 * Creates a CultureConfigurationService around the Android context registered with Koin; each
 * invoke constructs a fresh service, so sharing depends on how this factory is registered.
 */
package com.base.framework.di

import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CultureConfigurationServiceFactory : Function2<Scope, ParametersHolder, CultureConfigurationService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CultureConfigurationService =
        CultureConfigurationService(scope.androidContext())
}
