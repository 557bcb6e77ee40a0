/*
 * Provides the local dealer appointment data source as a wrapper around the appointment DAO. The
 * DAO is fetched from the Koin scope each time this definition is invoked.
 */
package com.base.framework.di

import com.base.data.datasources.db.DBDealerAppointmentDataSource
import com.base.framework.datasources.impl.db.DBDealerAppointmentDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DealerAppointmentDataSourceDefinition : Function2<Scope, ParametersHolder, DBDealerAppointmentDataSource> {
    override operator fun invoke(scope: Scope, definitionParameters: ParametersHolder): DBDealerAppointmentDataSource =
        DBDealerAppointmentDataSourceImpl(dealerAppointmentDAO = scope.get())
}
