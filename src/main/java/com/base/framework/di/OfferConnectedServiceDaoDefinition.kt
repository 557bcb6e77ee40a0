/*
 * Koin creation function for OfferConnectedServiceDAO from the connectedService package, built
 * with the Android application looked up through the scope argument.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.connectedService.OfferConnectedServiceDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object OfferConnectedServiceDaoDefinition : Function2<Scope, ParametersHolder, OfferConnectedServiceDAO> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = OfferConnectedServiceDAO(
        scope.androidApplication()
    )
}
