/*
 * Koin factory that builds the remote BTA trips data source, taking every constructor dependency
 * from the scope and ignoring the parameters.
 */
package com.base.framework.di

import com.base.data.datasources.boModels.BOBTATripsDataSource
import com.base.framework.datasources.impl.bo.BOBTATripsDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BTATripsBOSourceFactory : Function2<Scope, ParametersHolder, BOBTATripsDataSource> {
    /**
     * Each scope.get() resolves by the declared type of its argument, so a missing binding fails
     * when this factory runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BOBTATripsDataSource = BOBTATripsDataSourceImpl(
        api = scope.get(),
        networkUtils = scope.get(),
        boUserService = scope.get(),
        culture = scope.get(),
        failureHandler = scope.get(),
        dbTripCategoryDataSource = scope.get()
    )
}
