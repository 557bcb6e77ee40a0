/*
 * Koin creation function for ClubBookingDAO, which receives the Android application looked up
 * through the scope passed to invoke.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.ClubBookingDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object ClubBookingDaoDefinition : Function2<Scope, ParametersHolder, ClubBookingDAO> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ClubBookingDAO(
            scope.androidApplication()
    )
}
