/*
 * Supplies a PriceOfferConnectedServiceDAO from the connectedService package to Koin, building it
 * with the Android application obtained from the scope that performs the lookup.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.connectedService.PriceOfferConnectedServiceDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object PriceOfferConnectedServiceDaoDefinition : Function2<Scope, ParametersHolder, PriceOfferConnectedServiceDAO> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = PriceOfferConnectedServiceDAO(
            scope.androidApplication()
    )
}
