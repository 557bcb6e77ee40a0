/*
 * Creates an O2XVehicleInformationDAO for the Koin container, passing only the Android application
 * that the resolving scope provides.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.O2XVehicleInformationDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object O2XVehicleInformationDaoDefinition : Function2<Scope, ParametersHolder, O2XVehicleInformationDAO> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = O2XVehicleInformationDAO(
        scope.androidApplication()
    )
}
