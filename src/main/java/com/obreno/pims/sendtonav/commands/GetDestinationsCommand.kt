/*
 * Returns the user's stored destinations, but only when the owning component has a user session
 * with a login. The component is reached through componentReference and a safe cast. If any link
 * in that chain is null, or the component is another type, the command fails with the basic-auth
 * error. The interactor is awaited inline, so the callback runs once, after the result is
 * reported.
 */
package com.obreno.pims.sendtonav.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.sendtonav.SendToNavigationComponent
import com.obreno.pims.sendtonav.interactors.InteractorResult
import com.obreno.pims.sendtonav.interactors.InteractorsFactory
import com.obreno.pims.sendtonav.utils.ErrorFactory
import com.obreno.pims.sendtonav.utils.asMap

internal class GetDestinationsCommand(
    val interactorsFactory: InteractorsFactory
) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        val login = (componentReference?.get() as? SendToNavigationComponent)
            ?.userSessionManager
            ?.getUserSession()
            ?.userLogin

        if (login == null) {
            val error = ErrorFactory.needBasicAuth
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        val result = interactorsFactory
            .getStoredDestinations()
            .execute()

        PIMSLogger.d(result.toString())
        if (result is InteractorResult.Failed) {
            failure(result.error.asMap())
        } else if (result is InteractorResult.Success) {
            // A Success with a null response still succeeds, with an empty map as its payload.
            val list = result.response?.asMap() ?: emptyMap()
            success(list)
        }
        // Runs on both outcomes, so it is not repeated inside the branches.
        callback()
    }
}
