/*
 * Produces MymUserCarBOEligibilityRepositoryImpl for Koin, passing it one dependency fetched from
 * the scope.
 */
package com.base.framework.di

import com.base.data.repositories.impl.MymUserCarBOEligibilityRepositoryImpl
import com.base.domain.repository.MymUserCarBOEligibilityRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MymUserCarBOEligibilityRepositoryFactory : Function2<Scope, ParametersHolder, MymUserCarBOEligibilityRepository> {
    /**
     * The declared return type is the interface, so this factory exposes only
     * MymUserCarBOEligibilityRepository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MymUserCarBOEligibilityRepository =
        MymUserCarBOEligibilityRepositoryImpl(scope.get())
}
