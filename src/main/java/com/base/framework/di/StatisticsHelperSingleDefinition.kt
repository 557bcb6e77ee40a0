/*
 * Supplies the object returned by StatisticsHelper.getInstance rather than constructing a new
 * helper here.
 */
package com.base.framework.di

import com.peldeto.mym.stats.StatisticsHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatisticsHelperSingleDefinition :
    Function2<Scope, ParametersHolder, StatisticsHelper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StatisticsHelper {
        return StatisticsHelper.getInstance()
    }
}
