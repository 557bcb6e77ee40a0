package com.base.framework.di

import com.peldeto.bouser.mym.dao.TechnicalCheckDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the com.peldeto.bouser.mym TechnicalCheckDAO. The com.base.domain type of the same name is a
 * separate Koin key.
 */
internal object TechnicalCheckDaoSingle : (Scope, ParametersHolder) -> TechnicalCheckDAO {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TechnicalCheckDAO {
        return TechnicalCheckDAO(scope.androidApplication())
    }
}
