/*
 * Builds NetworkUtils for Koin from the Android application and the NetworkLostSubscription held
 * by the container, so both must be resolvable in the same scope.
 */
package com.base.framework.di

import com.base.framework.subscription.NetworkLostSubscription
import com.base.utils.NetworkUtils
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object NetworkUtilsDefinition : Function2<Scope, ParametersHolder, NetworkUtils> {
		override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
				NetworkUtils(
						scope.androidApplication(),
						scope.get<NetworkLostSubscription>()
				)
}
