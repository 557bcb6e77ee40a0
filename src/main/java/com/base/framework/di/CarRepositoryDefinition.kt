/*
 * Binds the car repository interface to an implementation that combines the local car, remote car,
 * user car and order data sources, all resolved from Koin.
 */
package com.base.framework.di

import com.base.data.repositories.impl.CarRepositoryImpl
import com.base.domain.repository.CarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CarRepositoryDefinition : Function2<Scope, ParametersHolder, CarRepository> {
    override operator fun invoke(scope: Scope, definitionParameters: ParametersHolder): CarRepository = CarRepositoryImpl(
        dbCarDataSource = scope.get(),
        boCarDataSource = scope.get(),
        dBUserCarUINDataSource = scope.get(),
        dbOrderDataSource = scope.get()
    )
}
