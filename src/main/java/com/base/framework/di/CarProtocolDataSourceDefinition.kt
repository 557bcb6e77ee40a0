/*
 * Supplies the car protocol data source, whose only dependency is the local car store taken from
 * the Koin scope when it is invoked.
 */
package com.base.framework.di

import com.base.data.datasources.CarProtocolDataSource
import com.base.framework.datasources.impl.CarProtocolDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CarProtocolDataSourceDefinition : Function2<Scope, ParametersHolder, CarProtocolDataSource> {
    override operator fun invoke(scope: Scope, definitionParameters: ParametersHolder): CarProtocolDataSource = CarProtocolDataSourceImpl(
        dbCarDataSource = scope.get()
    )
}
