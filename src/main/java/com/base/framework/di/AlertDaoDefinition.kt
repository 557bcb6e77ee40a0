/*
 * Builds an AlertDao for Koin from the scope's Android application, so the container can create it
 * wherever an AlertDao is requested.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.AlertDao
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object AlertDaoDefinition : Function2<Scope, ParametersHolder, AlertDao> {
		override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
				AlertDao(
						scope.androidApplication()
				)
}
