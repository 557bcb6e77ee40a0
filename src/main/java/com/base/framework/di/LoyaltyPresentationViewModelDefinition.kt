/*
 * Builds a LoyaltyPresentationViewModel for Koin by resolving seven use cases from the given
 * scope. Some of these are domain use cases, and four are interfaces from the loyalty feature
 * package.
 */
package com.base.framework.di

import com.base.domain.usecases.IsOnlyYouEnabledUseCase
import com.base.domain.usecases.SetComingFromOnlyYouPresentationUseCase
import com.base.domain.usecases.loyalty.GetLoyaltyContentAllServicesDataUseCase
import com.base.features.loyalty.usecases.IConfirmPLPTermsAndConditionUseCase
import com.base.features.loyalty.usecases.IGetBrandContactNumberUseCase
import com.base.features.loyalty.usecases.IGetDocumentLinkUseCase
import com.base.features.loyalty.usecases.IIsOnlyYouMemberUseCase
import com.base.view.viewmodel.LoyaltyPresentationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoyaltyPresentationViewModelDefinition : Function2<Scope, ParametersHolder, LoyaltyPresentationViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoyaltyPresentationViewModel {
        // Lookups run in the listed order, and the first missing definition throws. The four
        // I-prefixed types must be bound under those exact interface types, because get matches on
        // the requested type.
        return LoyaltyPresentationViewModel(
            scope.get<GetLoyaltyContentAllServicesDataUseCase>(),
            scope.get<IIsOnlyYouMemberUseCase>(),
            scope.get<IGetBrandContactNumberUseCase>(),
            scope.get<IGetDocumentLinkUseCase>(),
            scope.get<SetComingFromOnlyYouPresentationUseCase>(),
            scope.get<IsOnlyYouEnabledUseCase>(),
            scope.get<IConfirmPLPTermsAndConditionUseCase>()
        )
    }
}
