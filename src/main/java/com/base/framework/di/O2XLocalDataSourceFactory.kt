/*
 * Koin definition function that assembles the O2X local data source from the vehicle-information
 * DAO, the vehicle subscription and the shared-preference data source, all resolved from the
 * scope.
 */
package com.base.framework.di

import com.base.data.datasources.O2XLocalDataSource
import com.base.framework.datasources.impl.O2XLocalDataSourceImpl
import com.base.framework.subscription.O2XVehicleSubscription
import com.peldeto.bouser.mym.dao.O2XVehicleInformationDAO
import com.base.data.datasources.SharedPreferenceDataSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object O2XLocalDataSourceFactory : Lambda<O2XLocalDataSource>(2), Function2<Scope, ParametersHolder, O2XLocalDataSource> {
    /**
     * Arguments follow the implementation's constructor order. Each dependency is resolved on
     * every call, and the parameters holder is ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = O2XLocalDataSourceImpl(
      scope.get<O2XVehicleInformationDAO>(),
      scope.get<O2XVehicleSubscription>(),
      scope.get<SharedPreferenceDataSource>()
    ) as O2XLocalDataSource
}
