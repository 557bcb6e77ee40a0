package com.base.framework.di

import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.versioninfo.WhatsNewRepository
import com.base.domain.usecases.whatsnew.GetWhatsNewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [GetWhatsNewUseCase]
 * via Koin injection
 */
internal object GetWhatsNewUseCaseDefinition : (Scope, ParametersHolder) -> GetWhatsNewUseCase {
    /**
     * WhatsNewRepository comes from WhatsNewRepositoryDefinition. The culture and preference
     * repositories must also be bound, and all three are passed in constructor order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetWhatsNewUseCase =
        GetWhatsNewUseCase(
            scope.get<WhatsNewRepository>(),
            scope.get<CultureConfigurationRepository>(),
            scope.get<SharedPreferenceRepository>()
        )
}
