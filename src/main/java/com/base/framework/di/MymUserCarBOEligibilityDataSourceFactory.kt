/*
 * Koin definition function that builds the car eligibility data source on top of the car
 * repository resolved from the scope.
 */
package com.base.framework.di

import com.base.data.datasources.MymUserCarBOEligibilityDataSource
import com.base.domain.repository.CarRepository
import com.base.framework.datasources.impl.MymUserCarBOEligibilityDataSourceImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MymUserCarBOEligibilityDataSourceFactory : Lambda<MymUserCarBOEligibilityDataSource>(2), Function2<Scope, ParametersHolder, MymUserCarBOEligibilityDataSource> {
    /**
     * The car repository must already be registered in the scope, or the get call throws. The
     * result is exposed only through the data source interface.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = MymUserCarBOEligibilityDataSourceImpl(
      scope.get<CarRepository>()
    ) as MymUserCarBOEligibilityDataSource
}
