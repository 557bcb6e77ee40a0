/*
 * Assembles the database-backed car data source for Koin by resolving nine collaborators from the
 * calling scope and handing them to DBCarDataSourceImpl. Each scope.get call runs that type's own
 * definition, so every listed type needs a reachable definition. If any one is missing, Koin
 * throws and this data source is not built.
 */
package com.base.framework.di

import com.base.data.datasources.db.DBCarDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.framework.datasources.impl.db.DBCarDataSourceImpl
import com.base.framework.subscription.SelectedVehicleSubscription
import com.peldeto.bouser.mym.dao.CarUpdateInfoDAO
import com.peldeto.bouser.mym.dao.MultiprotocolCeaDAO
import com.peldeto.bouser.mym.dao.O2XVehicleInformationDAO
import com.peldeto.bouser.mym.dao.connectedService.CarConnectedServicesDAO
import com.peldeto.mmx.userprofile.implementation.dao.CarDAO
import com.peldeto.mmx.userprofile.implementation.dao.MapSoftUpdateDAO
import com.peldeto.mmx.userprofile.implementation.dao.OrderDAO
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object has Koin's definition shape, so it can be passed wherever a Scope.(ParametersHolder)
 * -> T lambda is expected.
 */
internal object DbCarDataSourceSingle : (Scope, ParametersHolder) -> DBCarDataSource {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DBCarDataSource {
        // Resolving DBUserDataSource here means a user data source is built first, from whichever
        // definition supplies that type.
        return DBCarDataSourceImpl(
            scope.get<CarDAO>(),
            scope.get<DBUserDataSource>(),
            scope.get<OrderDAO>(),
            scope.get<MapSoftUpdateDAO>(),
            scope.get<O2XVehicleInformationDAO>(),
            scope.get<SelectedVehicleSubscription>(),
            scope.get<CarUpdateInfoDAO>(),
            scope.get<CarConnectedServicesDAO>(),
            scope.get<MultiprotocolCeaDAO>()
        )
    }

}
