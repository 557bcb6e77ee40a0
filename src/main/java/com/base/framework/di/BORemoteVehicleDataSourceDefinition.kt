package com.base.framework.di

import com.base.data.datasources.boModels.BORemoteVehicleDataSource
import com.base.framework.datasources.impl.bo.BORemoteVehicleInformationDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BORemoteVehicleDataSourceDefinition : Function2<Scope, ParametersHolder, BORemoteVehicleDataSource> {
    /**
     * Each positional scope.get() resolves the type of the constructor parameter in that position.
     * Parameters that share a type receive the same binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BORemoteVehicleInformationDataSourceImpl(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
