/*
 * Registers the remote feature's domain use cases in a Koin module, deciding for each one which
 * type callers resolve it by and how long an instance lives. The object is itself a function that
 * takes a Module, so calling it with a module adds every definition below to that module.
 * Constructor parameters are resolved from the same container when an instance is requested, so
 * the order of the lines does not matter and a missing dependency only shows up at resolution
 * time. Most entries are factories that build a fresh instance per request, while five are singles
 * that share one instance.
 */
package com.peldeto.mym.remote.framework.di

import com.base.features.remote.usecases.IDisableRemoteNotificationsUseCase
import com.base.features.remote.usecases.IEnableRemoteNotificationsUseCase
import com.base.features.remote.usecases.IGetRemoteCommandProgressionObservableUseCase
import com.base.features.remote.usecases.IGetRemoteCommandStatusObservableUseCase
import com.base.features.remote.usecases.IGetRemoteNotificationSettingsUseCase
import com.base.features.remote.usecases.IGetRemoteNotificationsStatusUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoObservableUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoUseCase
import com.base.features.remote.usecases.IInitRemoteVehicleUseCase
import com.base.features.remote.usecases.IIsRemoteInitialized
import com.base.features.remote.usecases.IMonitorPushNotificationUseCase
import com.base.features.remote.usecases.IResendLastCommandUseCase
import com.base.features.remote.usecases.IResetRemoteVehicleInfoUseCase
import com.base.features.remote.usecases.ISendRemoteCommandFCMTokenUseCase
import com.peldeto.mym.remote.domain.usecases.CanAddNewPrecondWithTimingUseCase
import com.peldeto.mym.remote.domain.usecases.ConfigureRemoteNotificationUseCase
import com.peldeto.mym.remote.domain.usecases.ConfigureRemoteVehicleUseCase
import com.peldeto.mym.remote.domain.usecases.CreateRemoteNotificationChannelsUseCase
import com.peldeto.mym.remote.domain.usecases.DisableRemoteNotificationsUseCase
import com.peldeto.mym.remote.domain.usecases.EnableRemoteNotificationsUseCase
import com.peldeto.mym.remote.domain.usecases.GetChargingTipsObservableUseCase
import com.peldeto.mym.remote.domain.usecases.GetChargingTipsUseCase
import com.peldeto.mym.remote.domain.usecases.GetEnabledRemoteNotificationUseCase
import com.peldeto.mym.remote.domain.usecases.GetRemoteCommandProgressionObservableUseCase
import com.peldeto.mym.remote.domain.usecases.GetRemoteCommandStatusObservableUseCase
import com.peldeto.mym.remote.domain.usecases.GetRemoteFCMTokenUseCase
import com.peldeto.mym.remote.domain.usecases.GetRemoteNotificationSettingsUseCase
import com.peldeto.mym.remote.domain.usecases.GetRemoteNotificationsStatusUseCase
import com.peldeto.mym.remote.domain.usecases.GetRemoteVehicleInfoObservableUseCase
import com.peldeto.mym.remote.domain.usecases.GetRemoteVehicleInfoUseCase
import com.peldeto.mym.remote.domain.usecases.GetRemoteVehicleNotificationObservableUseCase
import com.peldeto.mym.remote.domain.usecases.HandleRemoteVehicleNotificationUseCase
import com.peldeto.mym.remote.domain.usecases.InitRemoteVehicleUseCase
import com.peldeto.mym.remote.domain.usecases.InitializePushNotificationUseCase
import com.peldeto.mym.remote.domain.usecases.IsChargeLocatorOnBoardingAlreadyDisplayedUseCase
import com.peldeto.mym.remote.domain.usecases.IsChargingTipsFaqEnabledUseCase
import com.peldeto.mym.remote.domain.usecases.IsFirstUseOfPrecondUseCase
import com.peldeto.mym.remote.domain.usecases.IsRemoteInitialized
import com.peldeto.mym.remote.domain.usecases.IsVehicleLockedUseCase
import com.peldeto.mym.remote.domain.usecases.MonitorPushNotificationUseCase
import com.peldeto.mym.remote.domain.usecases.ObserveEnrollmentEventUseCase
import com.peldeto.mym.remote.domain.usecases.ResendLastCommandUseCase
import com.peldeto.mym.remote.domain.usecases.ResetRemoteVehicleInfoUseCase
import com.peldeto.mym.remote.domain.usecases.ScheduleChargingUseCase
import com.peldeto.mym.remote.domain.usecases.SchedulePreconditionUseCase
import com.peldeto.mym.remote.domain.usecases.SendHornCommandUseCase
import com.peldeto.mym.remote.domain.usecases.SendLightCommandUseCase
import com.peldeto.mym.remote.domain.usecases.SendLockCommandUseCase
import com.peldeto.mym.remote.domain.usecases.SendRemoteCommandFCMTokenUseCase
import com.peldeto.mym.remote.domain.usecases.SendUnlockCommandUseCase
import com.peldeto.mym.remote.domain.usecases.SwitchChargeUseCase
import com.peldeto.mym.remote.domain.usecases.ToggleImmediatePrecondUseCase
import com.peldeto.mym.remote.domain.usecases.UpdateChargeLocatorOnBoardingStatusUseCase

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.new
import org.koin.core.module.dsl.singleOf

/** Registers the remote domain use cases; interface types are bound to their implementations. */
internal object DomainRemoteModules : (Module) -> Unit {
    /**
     * apply runs each registration with the passed module as receiver, so the module is changed in
     * place and nothing is returned.
     */
    override fun invoke(module: Module) {
        module.apply {
            // factory<I> with new keys the definition only by the interface type, so callers must
            // request IGetRemoteVehicleInfoUseCase, and a lookup by the concrete class finds no
            // definition. new fills each constructor parameter with get() when an instance is
            // built.
            factory<IGetRemoteVehicleInfoUseCase> { new(::GetRemoteVehicleInfoUseCase) }
            // factoryOf keys the definition by the concrete class, so consumers inject
            // ConfigureRemoteVehicleUseCase directly rather than through an interface.
            factoryOf(::ConfigureRemoteVehicleUseCase)
            factory<IGetRemoteVehicleInfoObservableUseCase> { new(::GetRemoteVehicleInfoObservableUseCase) }
            factory<IGetRemoteCommandStatusObservableUseCase> { new(::GetRemoteCommandStatusObservableUseCase) }
            factory<IGetRemoteCommandProgressionObservableUseCase> { new(::GetRemoteCommandProgressionObservableUseCase) }
            // ResetRemoteVehicleInfoUseCase is also bound to its interface further down. The two
            // definitions have different keys, so both coexist and each one hands out its own new
            // instance.
            factoryOf(::ResetRemoteVehicleInfoUseCase)
            factoryOf(::SwitchChargeUseCase)
            factoryOf(::ScheduleChargingUseCase)
            factory<IInitRemoteVehicleUseCase> { new(::InitRemoteVehicleUseCase) }
            factoryOf(::IsFirstUseOfPrecondUseCase)
            factoryOf(::ToggleImmediatePrecondUseCase)
            factoryOf(::SchedulePreconditionUseCase)
            factoryOf(::CanAddNewPrecondWithTimingUseCase)
            factoryOf(::GetRemoteVehicleNotificationObservableUseCase)
            factory<IGetRemoteNotificationSettingsUseCase> { new(::GetRemoteNotificationSettingsUseCase) }
            factoryOf(::GetEnabledRemoteNotificationUseCase)
            factoryOf(::CreateRemoteNotificationChannelsUseCase)
            // A single is built on first request, and the same instance is returned to every later
            // caller. Any state it holds is therefore shared across consumers for the container's
            // lifetime.
            singleOf(::HandleRemoteVehicleNotificationUseCase)
            factory<IEnableRemoteNotificationsUseCase> { new(::EnableRemoteNotificationsUseCase) }
            factory<IDisableRemoteNotificationsUseCase> { new(::DisableRemoteNotificationsUseCase) }
            factory<IResendLastCommandUseCase> { new(::ResendLastCommandUseCase) }
            factoryOf(::GetChargingTipsUseCase)
            factoryOf(::GetChargingTipsObservableUseCase)
            factoryOf(::IsChargingTipsFaqEnabledUseCase)
            factoryOf(::IsChargeLocatorOnBoardingAlreadyDisplayedUseCase)
            factoryOf(::UpdateChargeLocatorOnBoardingStatusUseCase)
            // The four command senders are separate factories, so each request builds a new sender
            // and resolves its dependencies afresh.
            factoryOf(::SendHornCommandUseCase)
            factoryOf(::SendLightCommandUseCase)
            factoryOf(::SendLockCommandUseCase)
            factoryOf(::SendUnlockCommandUseCase)
            factoryOf(::IsVehicleLockedUseCase)
            // This is the interface key for the class already registered by concrete type above.
            // Requests for either type get separate instances, because both definitions are
            // factories.
            factory<IResetRemoteVehicleInfoUseCase> { new(::ResetRemoteVehicleInfoUseCase) }
            // The name lacks the UseCase suffix but the binding works the same way: lookups
            // succeed only through IIsRemoteInitialized.
            factory<IIsRemoteInitialized> { new(::IsRemoteInitialized) }
            factoryOf(::GetRemoteFCMTokenUseCase)
            factory<ISendRemoteCommandFCMTokenUseCase> { new(::SendRemoteCommandFCMTokenUseCase) }
            // These four push-notification entries are singles, so initialization, notification
            // status, configuration and enrollment observation are each backed by one shared
            // instance.
            singleOf(::InitializePushNotificationUseCase)
            // single<I> combines both rules: there is one cached instance, and it is reachable
            // only through the interface type.
            single<IGetRemoteNotificationsStatusUseCase> { new(::GetRemoteNotificationsStatusUseCase) }
            singleOf(::ConfigureRemoteNotificationUseCase)
            singleOf(::ObserveEnrollmentEventUseCase)
            // Unlike the four entries above, monitoring is a factory, so each consumer receives
            // its own instance.
            factory<IMonitorPushNotificationUseCase> { new(::MonitorPushNotificationUseCase) }
        }
    }
}
