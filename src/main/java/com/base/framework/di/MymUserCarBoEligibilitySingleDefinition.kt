/*
 * Creates a MymUserCarBOEligibility with its no-argument constructor. It needs nothing from the
 * Koin scope or from the parameters.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MymUserCarBoEligibilitySingleDefinition :
    Function2<Scope, ParametersHolder, MymUserCarBOEligibility> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MymUserCarBOEligibility {
        return MymUserCarBOEligibility()
    }
}
