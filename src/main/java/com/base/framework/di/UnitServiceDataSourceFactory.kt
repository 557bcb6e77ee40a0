/*
 * Koin definition function that pairs the unit service with the unit-settings subscription to
 * build the unit data source.
 */
package com.base.framework.di

import com.base.data.datasources.UnitServiceDataSource
import com.base.framework.datasources.impl.UnitServiceDataSourceImpl
import com.base.framework.subscription.UnitSettingsSubscription
import com.base.utils.UnitService
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitServiceDataSourceFactory : Lambda<UnitServiceDataSource>(2), Function2<Scope, ParametersHolder, UnitServiceDataSource> {
    /**
     * Both dependencies come from the same scope on each call. The parameters holder is ignored,
     * and the return type is narrowed to the interface.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = UnitServiceDataSourceImpl(scope.get<UnitService>(), scope.get<UnitSettingsSubscription>()) as UnitServiceDataSource
}
