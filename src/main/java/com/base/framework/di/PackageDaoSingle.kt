/*
 * Builds the com.base.domain PackageDAO for Koin from the Android application.
 * BaseOperationDaoSingle and MaintenanceStepDaoSingle both resolve this type.
 */
package com.base.framework.di

import com.base.domain.dao.PackageDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PackageDaoSingle: (Scope, ParametersHolder) -> PackageDAO {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PackageDAO {
        return PackageDAO(scope.androidApplication())
    }

}
