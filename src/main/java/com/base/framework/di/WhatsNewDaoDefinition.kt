/*
 * Gives Koin a WhatsNewDAO built from the scope's Android application.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.WhatsNewDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object WhatsNewDaoDefinition : Function2<Scope, ParametersHolder, WhatsNewDAO> {
		/**
		 * androidApplication() throws unless an Android context was registered with Koin when it
		 * started.
		 */
		override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
				WhatsNewDAO(
						scope.androidApplication()
				)
}
