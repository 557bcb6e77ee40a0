/*
 * Sets up a component that serves three Get commands about subscription services and steps, backed
 * by a CacheRepository built over SharedPreferences. The init block builds and migrates that
 * repository, wires a CheckStepsManager, and registers the three command handlers with
 * commandManager; the two step handlers each get their own InteractorFactory but share the same
 * repository and check manager. initialize subscribes to the user-session-unavailable notification
 * so the cache is cleared when the session ends, then delegates to the parent.
 */
package com.obreno.pims.uvs

import android.content.Context

import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.pims.uvs.commands.GetSubscriptionServices
import com.obreno.pims.uvs.commands.GetSubscriptionStep
import com.obreno.pims.uvs.commands.GetSubscriptionSteps
import com.obreno.pims.uvs.interactors.InteractorFactory
import com.obreno.pims.uvs.interactors.base.ServiceConfigurationInteractor
import com.obreno.pims.uvs.repository.CacheRepository
import com.obreno.pims.uvs.utils.UVSCommand

class UserVehicleStepsComponent constructor(
	context: Context
) :
    GenericCoreComponent(context) {

    override var name: String = "PIMSUserVehicleSteps"
    override var version: String = "1.1.7"

    var repository: CacheRepository

    init {
        // MODE_PRIVATE keeps the UVS_PREFS file readable only by this app.
        val sharedPreferences = context.getSharedPreferences("UVS_PREFS", Context.MODE_PRIVATE)
        repository = CacheRepository(
            dataManager = dataManager,
            sharedPreferences = sharedPreferences,
            userSessionManager = userSessionManager,
            applicationId = context.packageName
        )
        // Migration runs right after construction, before any command handler is registered that
        // could read the repository.
        repository.migrate()

        val serviceConfigurationInteractor = ServiceConfigurationInteractor(communicationManager)
        val checkStepsManager = CheckStepsManager(
            repository,
            userSessionManager,
            communicationManager,
            serviceConfigurationInteractor
        )
        commandManager.fillCommandMapper(
            GetSubscriptionServices(communicationManager),
            UVSCommand.subscriptionServices,
            CommandType.Get
        )
        // A separate InteractorFactory per step command, yet both wrap the same repository and
        // checkStepsManager, so cached state is common to them.
        commandManager.fillCommandMapper(
            GetSubscriptionSteps(
                context,
                repository,
                InteractorFactory(communicationManager, repository, checkStepsManager)
            ),
            UVSCommand.subscriptionSteps,
            CommandType.Get
        )
        commandManager.fillCommandMapper(
            GetSubscriptionStep(
                repository,
                InteractorFactory(communicationManager, repository, checkStepsManager)
            ),
            UVSCommand.subscriptionStep,
            CommandType.Get
        )
    }

    override fun initialize(context: Context, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit) {
        // Clear the cached data once the user session becomes unavailable
        communicationManager.addNotificationToListen(listOf(PIMSNotification.UserSession.Unavailable)) {
            logout()
        }
        // The session listener is added before delegating to the parent initialize.
        super.initialize(context, parameters, callback)
    }

    private fun logout() {
        repository.clear()
    }
}
