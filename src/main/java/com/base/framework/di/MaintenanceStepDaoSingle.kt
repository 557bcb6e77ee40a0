/*
 * Builds the MaintenanceStepDAO for Koin from the Android application, a MaintenanceOperationDAO
 * and a com.base.domain PackageDAO, all taken from the scope.
 */
package com.base.framework.di

import com.base.domain.dao.MaintenanceOperationDAO
import com.base.domain.dao.MaintenanceStepDAO
import com.base.domain.dao.PackageDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MaintenanceStepDaoSingle: (Scope, ParametersHolder) -> MaintenanceStepDAO {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MaintenanceStepDAO {
        // Resolving the two DAOs runs their own definitions first, so a failure in either one
        // surfaces as a failure to build this DAO.
        return MaintenanceStepDAO(
                scope.androidApplication(),
                scope.get<MaintenanceOperationDAO>(),
                scope.get<PackageDAO>()
        )
    }

}
