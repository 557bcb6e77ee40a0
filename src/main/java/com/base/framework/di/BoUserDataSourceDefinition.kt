/*
 * Creates the user data source and hands it the API client, culture, failure handler, network
 * utilities and user service resolved from Koin.
 */
package com.base.framework.di

import com.base.data.datasources.BoUserDataSource
import com.base.framework.datasources.impl.BoUserDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BoUserDataSourceDefinition : Function2<Scope, ParametersHolder, BoUserDataSource> {
    /**
     * The definition parameters are not read, and every argument comes from the scope.
     */
    override operator fun invoke(scope: Scope, definitionParameters: ParametersHolder): BoUserDataSource = BoUserDataSourceImpl(
        apiV2 = scope.get(),
        culture = scope.get(),
        failureHandler = scope.get(),
        networkUtils = scope.get(),
        boUserService = scope.get()
    )
}
