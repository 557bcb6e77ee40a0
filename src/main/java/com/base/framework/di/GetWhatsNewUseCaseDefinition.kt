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
 *
 * Builds the use case from three repositories resolved in the given scope. The parameters holder
 * is never read, so call-site parameters have no effect.
 */
internal object GetWhatsNewUseCaseDefinition : (Scope, ParametersHolder) -> GetWhatsNewUseCase {
    /**
     * WhatsNewRepository comes from WhatsNewRepositoryDefinition. The culture and preference
     * repositories must also be bound, and all three are passed in constructor order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetWhatsNewUseCase {
        return GetWhatsNewUseCase(
            whatsNewRepository = scope.get(WhatsNewRepository::class),
            cultureConfigurationRepository = scope.get(CultureConfigurationRepository::class),
            sharedPreferenceRepository = scope.get(SharedPreferenceRepository::class)
        )
    }
}
