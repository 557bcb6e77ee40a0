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
        scope: Scope,
        parameters: ParametersHolder
    ): MaintenanceInfoDataSource = MaintenanceInfoDataSourceImpl(
        context = scope.androidContext(),
        apiV2 = scope.get(),
        failureHandler = scope.get(),
        networkUtils = scope.get(),
        boUserService = scope.get(),
        maintenanceStepDAO = scope.get<com.base.domain.dao.MaintenanceStepDAO>(),
        technicalCheckDAO = scope.get<com.base.domain.dao.TechnicalCheckDAO>(),
        dbUserDataSource = scope.get(),
        dbCarDataSource = scope.get(),
        sharedPreferenceDataSource = scope.get(),
        bus = scope.get()
    )
}
