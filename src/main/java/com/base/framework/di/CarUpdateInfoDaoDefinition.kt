/*
 * Koin definition that constructs a CarUpdateInfoDAO from the Android application held by the
 * scope that resolves it.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.CarUpdateInfoDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object CarUpdateInfoDaoDefinition : Function2<Scope, ParametersHolder, CarUpdateInfoDAO> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = CarUpdateInfoDAO(
        scope.androidApplication()
    )
}
