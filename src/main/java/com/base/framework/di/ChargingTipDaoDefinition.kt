/*
 * Produces a ChargingTipDAO for dependency injection, handing it the Android application that Koin
 * resolves from the requesting scope.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.ChargingTipDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object ChargingTipDaoDefinition : Function2<Scope, ParametersHolder, ChargingTipDAO> {
		override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
				ChargingTipDAO(
						scope.androidApplication()
				)
}
