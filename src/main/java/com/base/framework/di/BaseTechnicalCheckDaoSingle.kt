/*
 * Builds the com.base.domain TechnicalCheckDAO for Koin from the Android application alone,
 * without resolving any other dependency from the scope.
 */
package com.base.framework.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BaseTechnicalCheckDaoSingle : (Scope, ParametersHolder) -> com.base.domain.dao.TechnicalCheckDAO {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): com.base.domain.dao.TechnicalCheckDAO {
        // androidApplication() throws if Koin was started without an Android context.
        return com.base.domain.dao.TechnicalCheckDAO(scope.androidApplication())
    }
}
