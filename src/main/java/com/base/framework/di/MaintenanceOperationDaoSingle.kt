/*
 * Builds the MaintenanceOperationDAO for Koin from the Android application alone.
 */
package com.base.framework.di

import com.base.domain.dao.MaintenanceOperationDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MaintenanceOperationDaoSingle: (Scope, ParametersHolder) -> MaintenanceOperationDAO {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MaintenanceOperationDAO {
        // MaintenanceStepDaoSingle resolves this type, so this definition must be reachable before
        // a step DAO can be built.
        return MaintenanceOperationDAO(scope.androidApplication())
    }

}
