/*
 * Builds the com.peldeto.bouser.mym OperationDAO for Koin, passing it the Android application and
 * that package's PackageDAO.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.OperationDAO
import com.peldeto.bouser.mym.dao.PackageDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperationDaoSingle: (Scope, ParametersHolder) -> OperationDAO {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OperationDAO {
        // This PackageDAO is a distinct Koin key from the com.base.domain one, so it needs its own
        // definition.
        return OperationDAO(scope.androidApplication(), scope.get<PackageDAO>())
    }

}
