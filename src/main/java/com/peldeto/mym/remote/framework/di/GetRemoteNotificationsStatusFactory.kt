/*
 * Assembles GetRemoteNotificationsStatusUseCase for Koin. It pulls nine dependencies from the
 * calling scope: the remote command repository, the notification settings, enable and disable use
 * cases, the selected VIN and car use cases, the service contract check, and the user and user
 * preference repositories. It then passes all nine positionally to the constructor.
 */
package com.peldeto.mym.remote.framework.di

import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.GetSelectedVinUseCase
import com.base.domain.usecases.IsServiceContractActiveUseCase
import com.base.features.remote.usecases.IDisableRemoteNotificationsUseCase
import com.base.features.remote.usecases.IEnableRemoteNotificationsUseCase
import com.base.features.remote.usecases.IGetRemoteNotificationSettingsUseCase
import com.base.features.remote.usecases.IGetRemoteNotificationsStatusUseCase
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository
import com.peldeto.mym.remote.domain.usecases.GetRemoteNotificationsStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRemoteNotificationsStatusFactory : (Scope, ParametersHolder) -> IGetRemoteNotificationsStatusUseCase {
    /**
     * Parameters are not read and every dependency comes from the scope; a missing definition
     * makes Koin's get throw before any object is built, since all lookups precede the constructor
     * call.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IGetRemoteNotificationsStatusUseCase {
        // Dependencies are resolved in this order; the service contract use case is passed last.
        val remoteCommandRepository = scope.get<RemoteCommandRepository>()
        val getRemoteNotificationSettingsUseCase = scope.get<IGetRemoteNotificationSettingsUseCase>()
        val userPreferenceRepository = scope.get<UserPreferenceRepository>()
        val enableRemoteNotificationsUseCase = scope.get<IEnableRemoteNotificationsUseCase>()
        val disableRemoteNotificationsUseCase = scope.get<IDisableRemoteNotificationsUseCase>()
        val getSelectedVinUseCase = scope.get<GetSelectedVinUseCase>()
        // Resolved seventh but passed ninth; the argument list below, not this lookup sequence,
        // decides which constructor parameter it fills.
        val isServiceContractActiveUseCase = scope.get<IsServiceContractActiveUseCase>()
        val getSelectedCarUseCase = scope.get<GetSelectedCarUseCase>()
        val userRepository = scope.get<UserRepository>()
        // Arguments follow the constructor's positional order, which differs from the resolution
        // order above for the last three dependencies.
        return GetRemoteNotificationsStatusUseCase(
            remoteCommandRepository,
            getRemoteNotificationSettingsUseCase,
            userPreferenceRepository,
            enableRemoteNotificationsUseCase,
            disableRemoteNotificationsUseCase,
            getSelectedVinUseCase,
            getSelectedCarUseCase,
            userRepository,
            isServiceContractActiveUseCase
        )
    }
}
