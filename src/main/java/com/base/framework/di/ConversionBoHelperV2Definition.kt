/*
 * Gives Koin a ConversionBOHelperV2 built with its no-argument constructor, so nothing is resolved
 * from the scope.
 */
package com.base.framework.di

import com.base.utils.ConversionBOHelperV2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object ConversionBoHelperV2Definition : Function2<Scope, ParametersHolder, ConversionBOHelperV2> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ConversionBOHelperV2()
}
