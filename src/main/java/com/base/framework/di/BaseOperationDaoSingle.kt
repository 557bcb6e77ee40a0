/*
 * Builds the com.base.domain OperationDAO for Koin from the Android application and a PackageDAO
 * resolved from the same scope.
 */
package com.base.framework.di

import com.base.domain.dao.PackageDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BaseOperationDaoSingle: (Scope, ParametersHolder) -> com.base.domain.dao.OperationDAO {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): com.base.domain.dao.OperationDAO {
        // This resolves the com.base.domain PackageDAO, which Koin keys separately from the
        // com.peldeto.bouser.mym PackageDAO.
        return com.base.domain.dao.OperationDAO(scope.androidApplication(), scope.get<PackageDAO>())
    }

}
