/*
 * Runs the remote vehicle setup as a fixed sequence of injected use cases. It first checks two
 * service contracts; if neither is active, it resets the remote vehicle info and does nothing
 * else. Otherwise it configures the vehicle and fetches the remote info. Only if the push
 * notification flag is true does it go on to subscribe to notifications, create the channels and
 * enable the event types that map. Each step is called once, in the order written, and the log
 * banners number the first three steps.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.domain.usecases.IsServiceContractActiveUseCase
import com.base.domain.usecases.remote.GetRlevPushNotificationFlagUseCase
import com.base.features.remote.model.RemoteEventType
import com.base.features.remote.usecases.IEnableRemoteNotificationsUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoUseCase
import com.base.features.remote.usecases.IInitRemoteVehicleUseCase
import com.base.features.remote.usecases.IResetRemoteVehicleInfoUseCase
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger

class InitRemoteVehicleUseCase(
    private val configureRemoteVehicleUseCase: ConfigureRemoteVehicleUseCase,
    private val getRemoteVehicleInfoUseCase: IGetRemoteVehicleInfoUseCase,
    private val getEnabledRemoteNotificationUseCase: GetEnabledRemoteNotificationUseCase,
    private val enableRemoteNotificationsUseCase: IEnableRemoteNotificationsUseCase,
    private val createRemoteNotificationChannelsUseCase: CreateRemoteNotificationChannelsUseCase,
    private val isServiceContractActiveUseCase: IsServiceContractActiveUseCase,
    private val resetRemoteVehicleInfoUseCase: IResetRemoteVehicleInfoUseCase,
    private val configureRemoteNotificationUseCase: ConfigureRemoteNotificationUseCase,
    private val getRlevPushNotificationFlagUseCase: GetRlevPushNotificationFlagUseCase
) : IInitRemoteVehicleUseCase {
    override suspend fun invoke() {
        // If neither contract is active, the stored remote vehicle info is reset and the method
        // returns before any configuration or fetch.
        if (!isRemoteContractsActivated()) {
            resetRemoteVehicleInfoUseCase()
            MyMLogger.d(LogComponentName.REMOTE, "============== INITIALIZATION REMOTE NOT DONE , NO ACTIVATED CONTRACT AVAILABLE =============")
            return
        }
        MyMLogger.d(LogComponentName.REMOTE, "============== START INITIALIZATION REMOTE =============")
        MyMLogger.d(LogComponentName.REMOTE, "============== -1- CONFIGURE REMOTE VIN =============")
        configureRemoteVehicleUseCase()
        MyMLogger.d(LogComponentName.REMOTE, "============== CONFIGURE REMOTE VIN FINISHED =============")
        MyMLogger.d(LogComponentName.REMOTE, "============== -2- GET REMOTE INFORMATION =============")
        getRemoteVehicleInfoUseCase(isStandAppAction = false)
        MyMLogger.d(LogComponentName.REMOTE, "============== GET REMOTE INFORMATION FINISHED =============")

        // When this flag is false, setup ends here: the configuration and info fetch have already
        // run, but no subscription, channels or event types are set up.
        if (!getRlevPushNotificationFlagUseCase.invoke()) {
            return
        }

        MyMLogger.d(LogComponentName.REMOTE, "============== -3- SUBSCRIBE TO NOTIFICATION =============")
        configureRemoteNotificationUseCase()
        MyMLogger.d(LogComponentName.REMOTE, "============== SUBSCRIBE TO NOTIFICATION FINISHED =============")
        // Channels are created before any event type is enabled, and after the subscription call.
        createRemoteNotificationChannelsUseCase()
        // Enabled entries that createRemoteEventType maps to null are dropped. For example, three
        // entries with one unmapped give two event types.
        val eventTypes = getEnabledRemoteNotificationUseCase()
            .mapNotNull { eventType -> RemoteEventType.createRemoteEventType(eventType) }
        // The enable call is skipped entirely when no entry maps to a known event type.
        if (eventTypes.isNotEmpty()) enableRemoteNotificationsUseCase(eventTypes)
    }

    /**
     * Returns true when either of the two contracts checked below is active. Both are queried and
     * logged, even when the first one is already active.
     */
    private suspend fun isRemoteContractsActivated(): Boolean {
        val rAccess = isServiceContractActiveUseCase(7)
        val remoteLev = isServiceContractActiveUseCase(5)
        MyMLogger.d(LogComponentName.REMOTE, "INITIALIZATION REMOTE for contract,  remoteLev contract is  ${if (remoteLev) "activated" else "not activated"} ")
        MyMLogger.d(LogComponentName.REMOTE, "INITIALIZATION REMOTE for contract,  rAccess contract is  ${if (!rAccess) "not activated" else "activated"} ")
        return remoteLev || rAccess
    }
}
