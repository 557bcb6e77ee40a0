package com.base.framework.di

import com.base.data.datasources.MaintenanceInfoDataSource
import com.base.framework.datasources.impl.MaintenanceInfoDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The maintenance data source of the back office. The DAOs are the com.base.domain ones (the
 * com.peldeto.bouser.mym DAOs of the same simple names are other definitions).
 */
internal object MaintenanceInfoDataSourceDefinition : Function2<Scope, ParametersHolder, MaintenanceInfoDataSource> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): MaintenanceInfoDataSource = MaintenanceInfoDataSourceImpl(
        context = p1.androidContext(),
        apiV2 = p1.get(),
        failureHandler = p1.get(),
        networkUtils = p1.get(),
        boUserService = p1.get(),
        maintenanceStepDAO = p1.get<com.base.domain.dao.MaintenanceStepDAO>(),
        technicalCheckDAO = p1.get<com.base.domain.dao.TechnicalCheckDAO>(),
        dbUserDataSource = p1.get(),
        dbCarDataSource = p1.get(),
        sharedPreferenceDataSource = p1.get(),
        bus = p1.get()
    )
}
