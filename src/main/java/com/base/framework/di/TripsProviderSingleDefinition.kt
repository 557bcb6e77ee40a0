/*
 * Supplies the TripsProvider returned by its getInstance accessor for the Application.
 */
package com.base.framework.di

import com.peldeto.mym.activity.trips.TripsProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TripsProviderSingleDefinition :
    Function2<Scope, ParametersHolder, TripsProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TripsProvider {
        // The Application context is passed, so the provider is not bound to an Activity.
        return TripsProvider.getInstance(scope.androidApplication())
    }
}
