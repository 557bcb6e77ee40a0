/*
 * Koin definition function that builds the charging-tip data source from three dependencies
 * already registered in the same scope: the REST API, the culture configuration service and the
 * user service.
 */
package com.base.framework.di

import com.base.data.datasources.BOChargingTipDataSource
import com.base.framework.datasources.impl.BOChargingTipDataSourceImpl
import com.base.framework.network.BaseRestAPI
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BOChargingTipDataSourceFactory : Lambda<BOChargingTipDataSource>(2), Function2<Scope, ParametersHolder, BOChargingTipDataSource> {
    /**
     * Each call constructs a new implementation, and whether it is shared depends on how the
     * definition is registered; the parameters holder is ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): BOChargingTipDataSource = BOChargingTipDataSourceImpl(
      scope.get<BaseRestAPI>(),
      scope.get<CultureConfigurationService>(),
      scope.get<BOUserService>()
    )
}
