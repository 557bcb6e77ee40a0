/*
 * Registers this command with the component's subscription manager once a session with a login
 * exists, then reports success with an empty result and calls the callback. Without a non-blank
 * login, it reports the basic-auth error and returns without subscribing.
 */
package com.obreno.pims.sendtonav.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.sendtonav.SendToNavigationComponent
import com.obreno.pims.sendtonav.utils.ErrorFactory

/**
 * Subscribes this command through the component's subscription manager.
 */
class SubscribeVehicleEventCommand : Command() {

    override suspend fun execute(callback: () -> Unit) {

        PIMSLogger.v("")
        val component = componentReference?.get() as? SendToNavigationComponent
        val session = component?.userSessionManager?.getUserSession()

        // A blank login is rejected here as well as a null one, unlike the null-only check in the
        // destination command.
        if(session?.userLogin.isNullOrBlank()) {
            val error = ErrorFactory.needBasicAuth
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // Subscribe this command to the subscription manager
        component?.subscriptionManager?.add(this)

        success(emptyMap())
        callback()
    }
}
