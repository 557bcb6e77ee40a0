/*
 * Sets up the push-notification core component by building one NotificationNetworkManager over the
 * base class's communicationManager and a set of interactors around it. It then registers four
 * commands with commandManager, each under a Constants key and a Set or Get type. The interactors
 * are lazy, yet the init block forces every one of them when it hands them to the commands. A
 * LogoutExecutor that is given the unregister interactor and a supervised io scope is started last
 * in init and stopped in release().
 */
package com.obreno.mmx.pushnotification

import android.content.Context
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.tools.DispatcherProvider
import com.obreno.mmx.pushnotification.api.NotificationNetworkManager
import com.obreno.mmx.pushnotification.commands.GetVehicleEventsCommand
import com.obreno.mmx.pushnotification.commands.SetDeviceTokenCommand
import com.obreno.mmx.pushnotification.commands.SetNotificationCommand
import com.obreno.mmx.pushnotification.commands.SetVehicleEventCommand
import com.obreno.mmx.pushnotification.interactors.CleanCallbacksInteractor
import com.obreno.mmx.pushnotification.interactors.DisableNotificationInteractor
import com.obreno.mmx.pushnotification.interactors.EnableNotificationInteractor
import com.obreno.mmx.pushnotification.interactors.GetVehicleEventsInteractor
import com.obreno.mmx.pushnotification.interactors.RegisterDeviceInteractor
import com.obreno.mmx.pushnotification.interactors.RemoveNotificationInteractor
import com.obreno.mmx.pushnotification.interactors.SynchronizeEventsInteractor
import com.obreno.mmx.pushnotification.interactors.UnregisterDeviceInteractor
import com.obreno.mmx.pushnotification.interactors.VehicleIdInteractor
import com.obreno.mmx.pushnotification.utils.Constants
import com.obreno.mmx.pushnotification.utils.DispatcherProviders
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class PushNotification(val context: Context) : GenericCoreComponent(context) {

    /**
     * init has already created logoutExecutor, so reading it here stops the running executor
     * instead of creating a new one; the base release runs only after the executor is stopped.
     */
    override fun release() {
        logoutExecutor.stop()
        super.release()
    }

    override var serviceName: String = "PIMSPushNotification"

    override var name: String = "PIMSPushNotification"

    override var version: String = "1.1.4"

    private val dispatcher: DispatcherProvider = DispatcherProviders()

    /**
     * As a SupervisorJob, a failing child coroutine in scope does not cancel its siblings or the
     * scope itself.
     */
    private val job: CompletableJob = SupervisorJob()

    private val scope = CoroutineScope(dispatcher.io() + job)

    /**
     * Every interactor below receives this single instance, so all network calls go through one
     * manager built on the inherited communicationManager.
     */
    private val notificationNetworkManager = NotificationNetworkManager(communicationManager)

    /**
     * Because this is lazy, one VehicleIdInteractor instance is shared by the remove, synchronize,
     * clean-callback and vehicle-events interactors, whichever of them touches it first.
     */
    private val vehicleIdInteractor by lazy {
        VehicleIdInteractor(notificationNetworkManager, dataManager)
    }

    private val enableNotificationInteractor by lazy {
        EnableNotificationInteractor(notificationNetworkManager)
    }

    private val disableNotificationInteractor by lazy {
        DisableNotificationInteractor(notificationNetworkManager)
    }

    private val removeNotificationInteractor by lazy {
        RemoveNotificationInteractor(
            networkManager = notificationNetworkManager,
            vehicleIdInteractor
        )
    }

    private val registerDeviceInteractor by lazy {
        RegisterDeviceInteractor(notificationNetworkManager)
    }



    private val unregisterDeviceInteractor by lazy {
        UnregisterDeviceInteractor(notificationNetworkManager)
    }

    private val synchronizeEventsInteractor by lazy {
        SynchronizeEventsInteractor(vehicleIdInteractor, notificationNetworkManager)
    }

    private val cleanCallbackInteractor by lazy {
        CleanCallbacksInteractor(
            vehicleIdInteractor = vehicleIdInteractor,
            synchronizeEventsInteractor = synchronizeEventsInteractor,
            networkManager = notificationNetworkManager
        )
    }

    /**
     * Creating this forces vehicleIdInteractor, cleanCallbackInteractor and, through the latter,
     * synchronizeEventsInteractor, in that order of first access.
     */
    private val vehicleEventsInteractor by lazy {
        GetVehicleEventsInteractor(
            networkManager = notificationNetworkManager,
            vehicleIdInteractor = vehicleIdInteractor,
            cleanCallbackInteractor = cleanCallbackInteractor,
            enableNotificationInteractor
        )
    }

    /**
     * Internal (LogoutExecutor is internal), so the module's own code reaches the executor that
     * release() stops.
     */
    internal val logoutExecutor by lazy {
        // The executor receives this component and the shared scope, so the coroutines it launches
        // run on the provider's io dispatcher under the supervisor job.
        LogoutExecutor(this, unregisterDeviceInteractor, scope)
    }

    // Runs after the lazy delegates above have been set up
    init {
        commandManager.fillCommandMapper(
            SetNotificationCommand(),
            Constants.NOTIFICATION,
            CommandType.Set
        )
        // Constants.EVENT is registered here as Set and again below as Get, so one key maps to
        // both a setter and a getter command, told apart by CommandType.
        commandManager.fillCommandMapper(
            SetVehicleEventCommand(
                enableNotificationInteractor,
                disableNotificationInteractor,
                removeNotificationInteractor,
                context
            ), Constants.EVENT, CommandType.Set
        )
        commandManager.fillCommandMapper(
            SetDeviceTokenCommand(registerDeviceInteractor, unregisterDeviceInteractor),
            Constants.TOKEN,
            CommandType.Set
        )
        commandManager.fillCommandMapper(
            GetVehicleEventsCommand(vehicleEventsInteractor),
            Constants.EVENT,
            CommandType.Get
        )

        // The start is placed after all four commands are registered, so the executor only runs
        // once the command map is filled.
        logoutExecutor.start()
    }
}
