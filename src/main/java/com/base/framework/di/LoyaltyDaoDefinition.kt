/*
 * Supplies Koin with a LoyaltyDAO whose sole constructor argument is the Android application found
 * through the scope.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.LoyaltyDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object LoyaltyDaoDefinition : Function2<Scope, ParametersHolder, LoyaltyDAO> {
		override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
				LoyaltyDAO(
						scope.androidApplication()
				)
}
