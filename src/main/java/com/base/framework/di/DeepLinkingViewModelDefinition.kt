/*
 * Builds a DeepLinkingViewModel for Koin, giving it the use case that checks whether road-side
 * assistance can be opened.
 */
package com.base.framework.di

import com.base.domain.usecases.CanOpenRoadSideAssistanceUseCase
import com.base.view.viewmodel.DeepLinkingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeepLinkingViewModelDefinition : Function2<Scope, ParametersHolder, DeepLinkingViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeepLinkingViewModel {
        // Resolved from the scope on each call, with no fallback when the use case has no
        // definition.
        return DeepLinkingViewModel(
            scope.get<CanOpenRoadSideAssistanceUseCase>()
        )
    }
}
