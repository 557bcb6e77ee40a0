/*
 * Assembles the car data source from eight dependencies taken from the Koin scope: the user
 * service, the local car and user stores, the failure handler, the API client, culture and a
 * mileage observer.
 */
package com.base.framework.di

import com.base.data.datasources.boModels.BOCarDataSource
import com.base.framework.datasources.impl.bo.BOCarDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BOCarDataSourceDefinition : Function2<Scope, ParametersHolder, BOCarDataSource> {
    /**
     * If any of these types has no Koin definition, resolution throws here when the data source is
     * requested.
     */
    override operator fun invoke(scope: Scope, definitionParameters: ParametersHolder): BOCarDataSource = BOCarDataSourceImpl(
        boUserService = scope.get(),
        dbCarDataSource = scope.get(),
        networkUtils = scope.get(),
        dbUserDataSource = scope.get(),
        failureHandler = scope.get(),
        apiV2 = scope.get(),
        culture = scope.get(),
        updateMileageBoObserver = scope.get()
    )
}
