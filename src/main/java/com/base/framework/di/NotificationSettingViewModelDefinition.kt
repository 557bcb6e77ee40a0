/*
 * Builds a NotificationSettingViewModel from eight use cases resolved out of a Koin scope. Five
 * are concrete domain classes, while the three remote-notification ones are requested by interface
 * type, so the scope must hold definitions bound to those interfaces rather than only to their
 * implementations.
 */
package com.base.framework.di

import com.base.domain.usecases.GetSelectedVinUseCase
import com.base.domain.usecases.IsServiceContractActiveUseCase
import com.base.domain.usecases.NotificationSettingUseCase
import com.base.domain.usecases.UpdateStoredNotificationSettingUseCase
import com.base.domain.usecases.remote.GetRlevPushNotificationFlagUseCase
import com.base.features.remote.usecases.IDisableRemoteNotificationsUseCase
import com.base.features.remote.usecases.IEnableRemoteNotificationsUseCase
import com.base.features.remote.usecases.IGetRemoteNotificationsStatusUseCase
import com.base.view.viewmodel.NotificationSettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationSettingViewModelDefinition :
    Function2<Scope, ParametersHolder, NotificationSettingViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): NotificationSettingViewModel {
        // Resolution follows the written order, so a missing binding surfaces at the first
        // unresolved type and later use cases are not looked up;
        // getRlevPushNotificationFlagUseCase comes from the domain remote package, not the
        // features one.
        return NotificationSettingViewModel(
            notificationSettingUseCase = scope.get<NotificationSettingUseCase>(),
            updateStoredNotificationSettingUseCase = scope.get<UpdateStoredNotificationSettingUseCase>(),
            isServiceContractActiveUseCase = scope.get<IsServiceContractActiveUseCase>(),
            getRemoteNotificationsStatusUseCase = scope.get<IGetRemoteNotificationsStatusUseCase>(),
            enableRemoteNotificationsUseCase = scope.get<IEnableRemoteNotificationsUseCase>(),
            disableRemoteNotificationsUseCase = scope.get<IDisableRemoteNotificationsUseCase>(),
            getSelectedVinUseCase = scope.get<GetSelectedVinUseCase>(),
            getRlevPushNotificationFlagUseCase = scope.get<GetRlevPushNotificationFlagUseCase>(),
        )
    }
}
