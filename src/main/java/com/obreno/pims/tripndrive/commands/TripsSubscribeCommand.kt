/*
 * Subscribes this command to trip updates on the TripAndDriveComponent. It requires a user session
 * with both brand and environment, and it rejects a command whose name is already in
 * subscribedCommands. It then starts the vcProvider with the component and its addressResolver,
 * registers the command with subscriptionManager and records the name. The subscribedCommands set
 * is the state shared with TripsUnsubscribeCommand, which removes the name again.
 */
package com.obreno.pims.tripndrive.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.tripndrive.manager.TripAndDriveComponent
import com.obreno.pims.tripndrive.models.TNDError

class TripsSubscribeCommand : Command() {

    override suspend fun execute(callback: () -> Unit) {

        // Retrieve user session infos
        val brand =
            (componentReference?.get() as? TripAndDriveComponent)?.userSessionManager?.getUserSession()?.brand
        val environment =
            (componentReference?.get() as? TripAndDriveComponent)?.userSessionManager?.getUserSession()?.environment

        // A missing session or a missing brand or environment fails with invalidConfig before any
        // provider is started or subscription added.
        if (environment == null || brand == null) {
            failure(TNDError.invalidConfig("UserSession").asMap())
            callback()
            return
        }

        // Check if command is already subscribed
        val isCommandAlreadySubscribed =
            (componentReference?.get() as? TripAndDriveComponent)?.subscribedCommands?.contains(
                name.toString()
            ) == true
        // Checking by name blocks a second subscribe until an unsubscribe removes the name from
        // subscribedCommands.
        if (isCommandAlreadySubscribed) {
            failure(TNDError.duplicateCommand.asMap())
            callback()
            return
        }

        // Start vc provider
        (componentReference?.get() as TripAndDriveComponent).vcProvider.start(
            componentReference?.get() as TripAndDriveComponent,
            (componentReference?.get() as TripAndDriveComponent).addressResolver
        )

        // Subscribe to the command
        (componentReference?.get() as? GenericCoreComponent)?.subscriptionManager?.add(this)
        (componentReference?.get() as? TripAndDriveComponent)?.subscribedCommands?.add(name!!.toString())
        // Logging happens only after the provider has started and both registrations are done.
        PIMSLogger.d("brand: " + brand + ", environment: " + environment)
        success()
        callback()
    }
}
