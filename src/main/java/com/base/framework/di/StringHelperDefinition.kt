/*
 * Gives Koin a StringHelper built on the Android context that Koin was started with.
 */
package com.base.framework.di

import com.base.utils.StringHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StringHelperDefinition : Function2<Scope, ParametersHolder, StringHelper> {
    /**
     * This fails if no Android context was registered when Koin started.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StringHelper = StringHelper(
        scope.androidContext()
    )
}
