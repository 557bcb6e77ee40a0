/*
 * Builds a WebViewViewModel for Koin, supplying the GetTokensUseCase from the authentication
 * domain package.
 */
package com.base.framework.di

import com.base.authentication.domain.usecases.GetTokensUseCase
import com.base.view.viewmodel.WebViewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WebViewViewModelDefinition : Function2<Scope, ParametersHolder, WebViewViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): WebViewViewModel {
        // The token use case comes from the scope, and a missing definition throws.
        return WebViewViewModel(
            scope.get<GetTokensUseCase>()
        )
    }
}
