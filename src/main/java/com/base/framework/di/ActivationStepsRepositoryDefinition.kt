/*
 * Builds the ActivationStepsRepository for Koin. It resolves two ActivationStepsDataSource
 * bindings, told apart only by their string qualifiers, plus the CarRepository, and passes all
 * three to ActivationStepsRepositoryImpl.
 */
package com.base.framework.di

import com.base.data.datasources.ActivationStepsDataSource
import com.base.data.repositories.impl.ActivationStepsRepositoryImpl
import com.base.domain.repository.ActivationStepsRepository
import com.base.domain.repository.CarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope

internal object ActivationStepsRepositoryDefinition: Function2<Scope, ParametersHolder, ActivationStepsRepository> {
    /**
     * Argument order matters: the "ActivationStepsDataSourceImpl" binding goes first and the demo
     * binding goes second. Swapping the qualifier strings would put each source into the other's
     * constructor slot without any compile error.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivationStepsRepository =
        ActivationStepsRepositoryImpl(
            scope.get<ActivationStepsDataSource>(qualifier("ActivationStepsDataSourceImpl")),
            scope.get<ActivationStepsDataSource>(qualifier("ActivationStepsDataSourceDemoImpl")),
            scope.get<CarRepository>()
        )
}
