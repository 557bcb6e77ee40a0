/*
 * Constructs a DealerOpeningHoursDAO whenever Koin resolves that type, giving it the Android
 * application taken from the resolving scope.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.DealerOpeningHoursDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object DealerOpeningHoursDaoDefinition : Function2<Scope, ParametersHolder, DealerOpeningHoursDAO> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = DealerOpeningHoursDAO(
        scope.androidApplication()
    )
}
