/*
 * Creates a CarConnectedServicesDAO for the Koin container, passing the Android application
 * obtained from the resolving scope as its only argument.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.connectedService.CarConnectedServicesDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object CarConnectedServicesDaoDefinition : Function2<Scope, ParametersHolder, CarConnectedServicesDAO> {
		override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
				CarConnectedServicesDAO(
						scope.androidApplication()
				)
}
