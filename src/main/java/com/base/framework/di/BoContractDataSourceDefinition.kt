/*
 * Wires the contract data source with the API client, failure handler, network utilities and
 * culture. Each is looked up by type in the given Koin scope.
 */
package com.base.framework.di

import com.base.data.datasources.BoContractDataSource
import com.base.framework.datasources.impl.bo.BoContractDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its Function2 shape matches Koin's definition lambda of a Scope receiver plus parameters, so the
 * object can be passed to a module declaration.
 */
object BoContractDataSourceDefinition : Function2<Scope, ParametersHolder, BoContractDataSource> {
    override operator fun invoke(scope: Scope, definitionParameters: ParametersHolder): BoContractDataSource = BoContractDataSourceImpl(
        apiV2 = scope.get(),
        failureHandler = scope.get(),
        networkUtils = scope.get(),
        culture = scope.get()
    )
}
