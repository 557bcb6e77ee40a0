/*
 * Creates a SpannableUtils with its no-argument constructor. No dependency from the Koin scope is
 * needed.
 */
package com.base.framework.di

import com.base.utils.SpannableUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SpannableUtilsSingleDefinition :
    Function2<Scope, ParametersHolder, SpannableUtils> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SpannableUtils {
        return SpannableUtils()
    }
}
