/*
 * Builds a ContactUseCase with four dependencies, each resolved from the Koin scope by the type of
 * its constructor position.
 */
package com.base.framework.di

import com.base.domain.usecases.ContactUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactUseCaseFactory : Function2<Scope, ParametersHolder, ContactUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactUseCase = ContactUseCase(scope.get(), scope.get(), scope.get(), scope.get())
}
